#!/bin/bash
# One aapt run over the app's res and the AARs' res: R for the manifest's package, APP_PACKAGES and
# every AAR package with resources, the resource apk that Robolectric loads, and its test config.
set -euo pipefail
root="$(cd .. && pwd)"
t="$PWD/target"
libs="$root/android-libs/target/aar"
mkdir -p "$t/lstar/res/values" "$t/generated-sources/r" "$t/generated-test-resources/com/android/tools"

# androidx.core names android:lStar, which the API 29 framework lacks: a stub framework apk adds it.
echo '<manifest package="android"/>' > "$t/lstar/AndroidManifest.xml"
echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' \
  > "$t/lstar/res/values/attrs.xml"
aapt package -f -x -M "$t/lstar/AndroidManifest.xml" -S "$t/lstar/res" -F "$t/lstar-stub.apk"

res=(-S "$root/src/main/res")
pkgs="$APP_PACKAGES"
for d in "$libs"/*/; do
  [ -d "$d/res" ] || continue
  # aapt1 rejects a few forms of newer AARs: <id name=".."/> and formats on redefined android: attrs.
  for f in "$d"/res/values*/*.xml; do
    sed -i -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
           -e '/name="android:/s# format="[^"]*"##' "$f"
  done
  res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -I /usr/share/android-framework-res/framework-res.apk -I "$t/lstar-stub.apk" \
  "${res[@]}" "${assets[@]}" -J "$t/generated-sources/r" --extra-packages "$pkgs" -F "$t/resources.ap_" \
  2>&1 | { grep -v '^ResourceType W' || true; }

# A hand-written top-level R$drawable stands in these packages: their generated R leaves its nested drawable out.
for p in ${R_WITHOUT_DRAWABLE//:/ }; do
  r="$t/generated-sources/r/${p//.//}/R.java"
  awk '/^    public static final class drawable \{/{s=1} s&&/^    \}/{s=0;next} !s' "$r" > "$r.tmp" && mv "$r.tmp" "$r"
done

cat > "$t/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.wjxg.wannengptu
PROPS
