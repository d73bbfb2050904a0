package app.home.shell

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.valvirex.bronga.R

/**
 * Utility class for managing app update related dialog UI components.
 * This class handles all UI interactions related to app updates.
 */
class AppUpdateDialogs {
    companion object {
        /**
         * Shows the force update dialog to the user.
         * @param userMessage The user message to display in the dialog
         * @param activity The current activity context for dialog creation
         */
        fun showUpdateDialog(userMessage: String?, activity: AppCompatActivity) {
            val inflater = LayoutInflater.from(activity)
            val customTitleView = inflater.inflate(R.layout.expired_dialog_title, null)
            val customBtnView = inflater.inflate(R.layout.expired_dialog_btn, null)

            // The dialog cannot be cancelled, so back and outside touches do not dismiss it. The
            // update button opens the store without dismissing the dialog.
            val alertDialog = AlertDialog.Builder(activity)
                .setCustomTitle(customTitleView)
                .setView(customBtnView)
                .setMessage(
                    userMessage
                )
                .setCancelable(false)
                .create()

            customTitleView.findViewById<TextView>(R.id.dialogTitle)
                .setText(R.string.notice_text)

            customBtnView.findViewById<Button>(R.id.btnUpdate)
                .setText(R.string.go_to_update)

            customBtnView.findViewById<Button>(R.id.btnUpdate)
                .setOnClickListener { view: View -> onUpdateClick(activity, view) }
            // show() comes before the message lookup because the dialog's own views exist only
            // once it is shown. The safe call skips styling if the message view is absent.
            alertDialog.show()

            alertDialog.findViewById<TextView>(android.R.id.message)
                ?.apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                    setTextAppearance(R.style.dialog_title)
                }
        }

        /**
         * Handles click events for the update button in the dialog.
         * @param activity The current activity context for navigation
         * @param view The clicked view instance
         */
        private fun onUpdateClick(activity: AppCompatActivity, view: View) {
            // The package name is appended to the store URL prefix from resources.
            val updateUrl = activity.getString(R.string.app_store_url).plus("com.example.app")
            openStore(updateUrl, activity)
        }

        /**
         * Opens the specified URL in an external app.
         * @param updateUrl The URL to open for app update
         * @param activity The current activity context for launching intent
         */
        fun openStore(updateUrl: String, activity: AppCompatActivity) {
            // FLAG_ACTIVITY_NEW_TASK starts the store in its own task. If no app can handle the
            // URI, startActivity throws ActivityNotFoundException, which is caught so the dialog stays open.
            val playStoreIntent = Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl))
            playStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                activity.startActivity(playStoreIntent)
            } catch (e: ActivityNotFoundException) {
                // No app can open the store link; the dialog remains shown.
            }
        }
    }
}
