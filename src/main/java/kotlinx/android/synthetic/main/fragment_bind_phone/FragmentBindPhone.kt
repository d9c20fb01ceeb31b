// Views of R.layout.fragment_bind_phone as the removed kotlin-android-extensions plugin exposed them
package kotlinx.android.synthetic.main.fragment_bind_phone

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.netease.lottery.R

/**
 * Each getter runs requireView() and findViewById again on every read and caches nothing. Reading
 * one before the fragment has a view, or after that view is destroyed, throws
 * IllegalStateException. An id absent from the view fails the !! with NullPointerException.
 */
val Fragment.mAreaCode: TextView get() = requireView().findViewById<TextView>(R.id.mAreaCode)!!
val Fragment.mBack: View get() = requireView().findViewById<View>(R.id.mBack)!!
val Fragment.mBindPhone: View get() = requireView().findViewById<View>(R.id.mBindPhone)!!
val Fragment.mGetCode: TextView get() = requireView().findViewById<TextView>(R.id.mGetCode)!!
/**
 * The generic cast makes a view of another class under this id throw ClassCastException on read,
 * not when the layout inflates.
 */
val Fragment.mPhoneCode: EditText get() = requireView().findViewById<EditText>(R.id.mPhoneCode)!!
val Fragment.mPhoneNumberEdit: EditText get() = requireView().findViewById<EditText>(R.id.mPhoneNumberEdit)!!
