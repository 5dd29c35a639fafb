// Stand-in for the view accessors that the kotlin-android-extensions plugin (gone in Kotlin 2.x) generated for fragment_effect.
package kotlinx.android.synthetic.main.fragment_effect

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.wjxg.wannengptu.R

val Fragment.container: View get() = requireView().findViewById(R.id.container)
val Fragment.main_rv_content: RecyclerView get() = requireView().findViewById(R.id.main_rv_content)
val Fragment.label_ad_container: FrameLayout get() = requireView().findViewById(R.id.label_ad_container)
val Fragment.new_user_entry: View get() = requireView().findViewById(R.id.new_user_entry)
