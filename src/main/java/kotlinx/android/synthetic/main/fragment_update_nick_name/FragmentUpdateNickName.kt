// Views of R.layout.fragment_update_nick_name as the removed kotlin-android-extensions plugin exposed them
package kotlinx.android.synthetic.main.fragment_update_nick_name

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.netease.lottery.R

val Fragment.vClear: View get() = requireView().findViewById<View>(R.id.vClear)!!
val Fragment.vNicknameEdit: EditText get() = requireView().findViewById<EditText>(R.id.vNicknameEdit)!!
