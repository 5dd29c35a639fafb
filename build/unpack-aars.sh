#!/bin/bash
# Unpacks each AAR of target/aars into target/aar/<group.artifact>/ and its jars into target/classes.
set -euo pipefail
out="$PWD/target/classes"
mkdir -p "$out" target/aar
for f in target/aars/*.aar; do
  d="$PWD/target/aar/$(basename "$f" .aar)"
  rm -rf "$d" && mkdir -p "$d"
  (cd "$d" && jar xf "$OLDPWD/$f")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd "$out" && jar xf "$j")
  done
done
rm -rf "$out/META-INF/MANIFEST.MF"
