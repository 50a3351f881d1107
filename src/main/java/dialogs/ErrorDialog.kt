package dialogs

import android.app.Activity
import android.app.AlertDialog

/** A message with a title and an OK button, shown over an activity. */
class ErrorDialog {
    /** With cancelable false the message stays until OK is tapped. */
    @JvmOverloads
    fun show(activity: Activity?, title: String?, message: String?, cancelable: Boolean = true) {
        // A null or finishing activity shows nothing.
        if (activity == null || activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Always cancelable; use show for a message that stays until OK.
     */
    fun showMessage(activity: Activity?, title: String?, message: String?) = show(activity, title, message)
}
