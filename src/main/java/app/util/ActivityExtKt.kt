/*
 * Android helpers that reach a context, a fragment manager or a KarmaBaseActivity from a
 * LifecycleOwner, inflate views and data bindings, show toasts and dialogs, start activities and
 * pack a map into a Bundle. Most of them branch on whether the owner is an activity or a Fragment,
 * and they return null or do nothing for any other owner. toKarmaActivity and requireKarmaActivity
 * build on toContext, and showDialogFragment builds on getFragmentManager.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.symero.activity.base.KarmaBaseActivity

/**
 * Returns null both when there is no context and when the activity is not a KarmaBaseActivity.
 */
fun LifecycleOwner.toKarmaActivity(): KarmaBaseActivity? {
    return toContext() as? KarmaBaseActivity
}

/**
 * A Fragment yields its host activity, which is null while the fragment is detached.
 */
fun LifecycleOwner.toContext(): Context? {
    return when (this) {
        is FragmentActivity -> this
        is Fragment -> activity
        else -> null
    }
}

@DrawableRes
inline fun Context.getDrawableId(name: String): Int {
    // getIdentifier returns 0 when the app package has no drawable with that name.
    return resources.getIdentifier(name, "drawable", packageName)
}

inline fun LifecycleOwner.getFragmentManager(): FragmentManager? {
    // A Fragment gives its child manager, so dialogs shown through it belong to that fragment and
    // not to the activity.
    return when (this) {
        is FragmentActivity -> supportFragmentManager
        is Fragment -> childFragmentManager
        else -> null
    }
}

@Suppress("NOTHING_TO_INLINE")
inline fun ViewGroup.inflateView(@LayoutRes layoutId: Int, attachRoot: Boolean = false): View {
    // With attachRoot false, the parent only supplies layout params and the returned view is left
    // unattached.
    return LayoutInflater.from(context).inflate(layoutId, this, attachRoot)
}

@Suppress("UNCHECKED_CAST")
fun <T : ViewDataBinding> ViewGroup.inflateBinding(
    @LayoutRes layoutId: Int,
    attachRoot: Boolean = false,
): T {
    // T is inferred from the call site, so it must match the binding class generated for layoutId;
    // a mismatch fails with ClassCastException where the result is used.
    return DataBindingUtil.inflate(
        LayoutInflater.from(context),
        layoutId,
        this,
        attachRoot
    )
}

@Suppress("NOTHING_TO_INLINE")
inline fun RecyclerView.ViewHolder.isPositionValid(): Boolean {
    // adapterPosition is negative (NO_POSITION) once the holder is no longer bound to an adapter
    // item, for example after it was removed.
    return adapterPosition >= 0
}

fun LifecycleOwner.requireKarmaActivity(): KarmaBaseActivity {
    // Unlike toKarmaActivity, this cast throws when the context is null or of another type.
    return toContext() as KarmaBaseActivity
}

fun <T : DialogFragment> LifecycleOwner.showDialogFragment(dialogClass: Class<T>) {
    val manager = getFragmentManager()
    if (manager != null) {
        // newInstance needs a public no-argument constructor, and the class name serves as the
        // fragment tag.
        dialogClass.newInstance().show(manager, dialogClass.name)
        // Runs the show transaction at once, so the dialog is already added when this returns.
        manager.executePendingTransactions()
    }
}

fun Context.showToast(
    message: CharSequence?,
    duration: Int = Toast.LENGTH_SHORT,
) {
    // Null, empty or whitespace-only messages show nothing.
    if (message.isNullOrBlank()) return
    Toast.makeText(this, message, duration).show()
}

fun Fragment.showToast(
    message: CharSequence?,
    duration: Int = Toast.LENGTH_SHORT,
) {
    // Does nothing while the fragment is not attached to an activity.
    activity?.showToast(message, duration)
}

/** The same toast for callers that pass the context first. */
@JvmName("showToastIn")
fun showToast(context: Context, message: CharSequence?, duration: Int = Toast.LENGTH_SHORT) =
    context.showToast(message, duration)

fun LifecycleOwner.startIntent(intent: Intent) {
    when (this) {
        is FragmentActivity -> startActivity(intent)
        is Fragment -> startActivity(intent)
        else -> {}
    }
}

fun LifecycleOwner.startIntentForResult(
    intent: Intent,
    requestCode: Int,
    options: Bundle? = null
) {
    // This branch tests Activity rather than FragmentActivity, so plain activities are accepted
    // too; owners of any other kind are ignored.
    when (this) {
        is Fragment -> startActivityForResult(intent, requestCode, options)
        is Activity -> startActivityForResult(intent, requestCode, options)
        else -> {}
    }
}

fun Map<String, Any>.toBundle(): Bundle {
    val bundle = Bundle()
    // Values of any type not listed, such as lists or nested maps, are skipped without error.
    entries.forEach {
        when (val v = it.value) {
            is String -> bundle.putString(it.key, v)
            is Int -> bundle.putInt(it.key, v)
            is Long -> bundle.putLong(it.key, v)
            is Boolean -> bundle.putBoolean(it.key, v)
            is Float -> bundle.putFloat(it.key, v)
            is Double -> bundle.putDouble(it.key, v)
            is Char -> bundle.putChar(it.key, v)
            is Byte -> bundle.putByte(it.key, v)
        }
    }
    return bundle
}
