/*
 * Runs a login screen in steps: the user enters a username, which is validated and used to fetch a
 * client account, then a password or a numeric PIN, with a forgot-password branch. Click handlers
 * call LoginViewModel, and setUpObservers turns each status in its state LiveData into a show...
 * method that switches which layouts are visible. Errors appear either inline on the input fields
 * or in dialogs. Some dialogs make part of their message tappable, which opens a URL in the in-app
 * web view. After authentication the hosting activity is replaced by the home or account-paused
 * activity, passing on ids read from its own intent.
 */
package com.norsatra.auth.view

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.InputType
import android.text.Spannable
import android.text.Spanned
import android.text.TextPaint
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.norsatra.AccountPausedActivity
import com.norsatra.MainActivity
import com.norsatra.R
import com.norsatra.auth.viewmodel.LoginViewModel
import com.norsatra.auth.viewmodel.LoginViewState
import com.norsatra.databinding.FragmentLoginBinding
import com.norsatra.sdk.IVAuthenticator
import com.norsatra.sdk.IVSDK
import com.norsatra.sdk.IVSDKErrorHandler
import com.norsatra.sdk.utils.DialogButtonCallback
import com.norsatra.sdk.utils.isNetworkAvailable
import com.norsatra.sdk.utils.showCustomDialog
import com.norsatra.utils.CustomLinkMovementMethod

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Each show... method below toggles the same three layouts (username, password, forgot password),
 * so only one step is visible at a time.
 */
@SuppressLint("SourceLockedOrientationActivity")
class LoginFragment : Fragment() {

    /**
     * Obtained through Koin and scoped to this fragment. The state LiveData it exposes drives most
     * of the UI transitions.
     */
    private val loginViewModel by viewModel<LoginViewModel>()
    /**
     * Assigned in onCreateView. Any use before that throws, so every handler here relies on the
     * view already existing.
     */
    lateinit var binding: com.norsatra.databinding.FragmentLoginBinding


    /**
     * Drawable resource id read from the fragment arguments in onResume.
     */
    private var selectedItem: Int? = null

    /**
     * Copied from the arguments into the view model on every resume.
     */
    private var location: String? = null

    /**
     * Holds the most recent dialog opened by the two link dialogs, so a new one can close the old
     * one first and button or link handlers can dismiss it. showDialog does not store its dialog
     * here.
     */
    var alertDialog: AlertDialog? = null


    /**
     * The argument keys are read in onResume. The EXTRA_ and ACTION_ constants are public so that
     * other classes can share the same strings.
     */
    companion object {
        private const val TAG = "LoginFragment"
        private const val REQUEST_CODE = 9999
        private const val KEY_AUTH_IS_FIRST_ATTEMPT_TAG = "KEY_AUTH_IS_FIRST_ATTEMPT"

        const val EXTRA_ACTION = "extra_action"
        const val ACTION_CREATE = "action_create"
        const val EXTRA_ACCOUNT = "extra_account"
        const val ACTION_UPDATE_EXPIRED_TOKEN = "action_update_expired_token"

        const val ARG_IMAGE_RES_ID = "image_resource_id"
        const val ARG_LOCATION = "location"
        /**
         * Exposes the private REQUEST_CODE to callers outside this class.
         */
        fun getREQUEST_CODE(): Int {
            return REQUEST_CODE
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Track the login screen view
        IVSDK.getAnalyticsLogger().trackScreenView("LoginScreen")

        // attachToRoot is false because the Fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_login, container, false
        )


        return binding.root
    }


    /**
     * Username and password steps are wired here, and observers are set up only after every
     * listener exists.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs in lifecycleScope with IVSDKErrorHandler, so an exception thrown while fetching is
        // passed to that handler rather than escaping the click.
        binding.btnNext.setOnClickListener {
            // The client account is fetched for the username before the login step
            lifecycleScope.launch(IVSDKErrorHandler) {
                val username = binding.textUsername.text.toString()
                // A failed validation skips both the network check and the fetch, leaving the
                // error reporting to the view model.
                val validationUsername = loginViewModel.validateUsername(username)
                if (validationUsername) {
                    // If the fragment is detached, context is null, the connectivity check is
                    // skipped and the fetch still runs.
                    context?.let {
                        if (!it.isNetworkAvailable()) {
                            Toast.makeText(
                                activity, R.string.strYouAreNotConnectedToInternet,
                                Toast.LENGTH_SHORT
                            ).show()
                            // Leaves the whole coroutine, so no fetch is attempted while offline.
                            return@launch

                        }
                    }
                }
                if (validationUsername) {
                    // Receives the fragment itself, not just the username.
                    loginViewModel.fetchClientAccount(this@LoginFragment, username)
                }
            }
        }

        binding.textForgotPassword.setOnClickListener {
            showForgotPassword()
        }

        binding.btnLogin.setOnClickListener {
            // Validation comes first, so the loading state appears only for input that passed. The
            // login result arrives later through the state observer.
            if (loginViewModel.validatePassword(binding.textPassword.text.toString())) {
                showLoading()
                loginViewModel.login(binding.textPassword.text.toString())
            }
        }

        // Both back links reset the view model's state, and the observer then redraws the matching
        // step.
        binding.textBack.setOnClickListener {
            loginViewModel.resetView()
        }

        binding.textBackReset.setOnClickListener {
            loginViewModel.resetView()
        }

        // Observing with viewLifecycleOwner stops updates once this view is destroyed, so binding
        // is never touched after that.
        setUpObservers()
    }

    /**
     * Arguments are re-read on every resume, not only when the view is created.
     */
    override fun onResume() {
       super.onResume()

        // Retrieve the selectedItem from the arguments bundle
        selectedItem = arguments?.getInt(ARG_IMAGE_RES_ID)

        // Set the drawable resource to the ImageView if the resource ID is not null
        selectedItem?.let { resId ->
            val drawable = ContextCompat.getDrawable(requireContext(), resId)
            // When arguments exist but lack the key, getInt yields 0, so selectedItem is null only
            // when there are no arguments at all.
            binding.imageView.setImageDrawable(drawable)
        }
        location = arguments?.getString(ARG_LOCATION)
        // The view model receives the latest location, or null when the argument is missing.
        loginViewModel.location = location
    }


    /**
     * Opens a chooser for composing a feedback email. The subject is built from the app name and
     * the Android release, for example "App Feedback - [<app name>] - [Android 14] - [...]".
     */
    private fun navigateToZendesk() {
        try {
            val app_name = requireActivity().getString(R.string.app_name)
            val emailIntent = Intent(Intent.ACTION_SEND)
            val subject = "App Feedback - [$app_name]" + " - [Android ${Build.VERSION.RELEASE}] - [1.3.5]"

            // The message/rfc822 type limits the chooser to apps that handle email.
            emailIntent.type = "message/rfc822"
            emailIntent.putExtra(
                Intent.EXTRA_EMAIL,
                arrayOf("feedback@app.example")
            )
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
            emailIntent.putExtra(Intent.EXTRA_TEXT, "")
            // The compose screen opens as a separate document and task and is not kept in the back
            // history.
            emailIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            requireActivity().startActivity(Intent.createChooser(emailIntent, "User Feedback"))
        } catch (e: Exception) {
           // Any failure, including requireActivity throwing when the fragment is detached, is
           // only printed and does not crash the screen.
           e.printStackTrace()
        }
    }



    override fun onPause() {
        super.onPause()
    }





    private fun setUpObservers() {
        // A null state is ignored, and statuses not listed fall into the empty else branch.
        loginViewModel.state.observe(viewLifecycleOwner) { viewState ->
            viewState?.let {
                when (viewState.status) {
                    LoginViewState.Status.LOADING -> {
                        showLoading()
                    }

                    LoginViewState.Status.ERROR -> {
                        // An ERROR state must carry a non-null error, or the !! throws.
                        showError(viewState.error!!)
                    }

                    // AUTHENTICATED leaves this screen entirely; navigateToHome finishes the
                    // hosting activity.
                    LoginViewState.Status.AUTHENTICATED -> {
                        navigateToHome()
                    }

                    LoginViewState.Status.ENTER_USERNAME -> {
                        showEnterUsername()
                    }

                    LoginViewState.Status.ENTER_PASSWORD -> {
                        showEnterPassword()
                    }

                    LoginViewState.Status.ENTER_PIN -> {
                        showEnterPin()
                    }
                    // The toast is the only UI change for this status, so the visible step stays
                    // as it was.
                    LoginViewState.Status.RESET_PASSWORD_SUCCESS -> {
                        showResetPasswordToastMsg()
                    }

                    else -> { }
                }
            }
        }
    }

    private fun showResetPasswordToastMsg() {
        Toast.makeText(requireContext(), resources.getText(R.string.str_toast_msg_reset_password), Toast.LENGTH_SHORT)
            .show()
    }


    /**
     * isLoading is a data-binding variable. Every show... step method sets it back to false.
     */
    private fun showLoading() {
        binding.isLoading = true
    }

    /**
     * Credential, reset and connection errors use a generic dialog, and username or password
     * errors are set on the field. The remaining account errors use the link dialogs.
     */
    private fun showError(error: LoginViewState.Error) {
        when (error) {
            LoginViewState.Error.INVALID_CREDENTIALS ,
            LoginViewState.Error.RESET_PASSWORD_ERROR ,
            LoginViewState.Error.NO_CONNECTION -> {
                showDialog(error)
            }

            // INVALID_USERNAME and ACCOUNT_DOES_NOT_EXIST are both shown on the username field.
            LoginViewState.Error.INVALID_USERNAME -> {
                binding.textUsername.error = error.message
            }

            LoginViewState.Error.INVALID_PASSWORD -> {
                binding.textPassword.error = error.message
            }

            LoginViewState.Error.ACCOUNT_DOES_NOT_EXIST -> {
                binding.textUsername.error = error.message
            }

            // The second argument selects which fixed span offsets showCrunchErrorDialog applies
            // to the message.
            LoginViewState.Error.ACCOUNT_EMAIL_DOES_NOT_EXIST_CRUNCH -> {
                showCrunchErrorDialog(error, "email")
            }

            LoginViewState.Error.ACCOUNT_PASSWORD_DOES_NOT_EXIST_CRUNCH -> {
                showCrunchErrorDialog(error, "password")
            }

            // Both membership errors pass 199f, so they share the same span offsets.
            LoginViewState.Error.ACCOUNT_ACTIVE_MEMBERSHIP_199 -> {
                showCrunchPriceErrorDialog(error, 199f)
            }

            LoginViewState.Error.ACCOUNT_NO_ACTIVE_MEMBERSHIP -> {
                showCrunchPriceErrorDialog(error, 199f)
            }


            else -> {}
        }
    }

    private fun showDialog(error: LoginViewState.Error) {
        requireContext().let {
            // Only the positive button has a handler. It clears the error and returns the user to
            // the password step with an empty field.
            it.showCustomDialog(
                error.title ,error.message,  resources.getString(android.R.string.ok),"" ,true , false,false,object : DialogButtonCallback {
                    override fun onPositiveClick() {
                        super.onPositiveClick()
                        // Clearing the error first stops the same error from being shown again by
                        // the state observer.
                        loginViewModel.clearError()
                        showEnterPassword()
                    }
                }
            )
        }
    }


    private fun showCrunchErrorDialog(error: LoginViewState.Error, input : String)  {
        // Dismissing any dialog still on screen keeps at most one of these dialogs open at a time.
        if (alertDialog != null) {
           if (alertDialog!!.isShowing) {
                alertDialog?.dismiss()
            }
        }
        // The message is parsed as HTML, so tags in error.message become styled spans.
        val text: Spanned = Html.fromHtml(error.message)
        // The cast allows a clickable span to be added to the parsed text.
        val s: Spannable = text as Spannable
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            // Drops the underline and draws the span in a fixed purple instead of the default link
            // style.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = Color.parseColor("#7A2B7A")
            }

            // Empty on purpose: link taps are handled by CustomLinkMovementMethod set below, not
            // by this span.
            override fun onClick(widget: View) {

            }
        }
        // Highlights the link text at its fixed position in the message
        if (input == "email") {
            // The end index is exclusive, so 60..68 covers 8 characters (indexes 60 to 67), and
            // the parsed message must be at least 68 characters long or setSpan throws. For
            // "password", 55..63 covers indexes 55 to 62.
            s.setSpan(clickableSpan, 60, 68, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else if (input == "password") {
            s.setSpan(clickableSpan, 55, 63, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // If the fragment is detached, alertDialog becomes null. The !! on tvDescription further
        // down then throws.
        alertDialog = context?.let {
            it.showCustomDialog(
                error.title ,  s,  resources.getString(android.R.string.ok),resources.getString(R.string.text_try_again)  ,false , true,false,object : DialogButtonCallback {
                    // The negative button clears the error and returns to the username step, so
                    // the user can enter a different account.
                    override fun onNegativeClick() {
                        super.onNegativeClick()
                        loginViewModel.clearError()
                        showEnterUsername()
                        alertDialog?.dismiss()
                    }
                }
            )
        }
        // The dialog must be shown before its views are looked up, because an AlertDialog installs
        // its content only when created.
        alertDialog?.show()
        val tvDescription = alertDialog?.findViewById<TextView>(R.id.tvDescription)
        // The dialog layout must contain tvDescription. Its movement method makes the links in the
        // text respond to taps.
        tvDescription!!.movementMethod = CustomLinkMovementMethod.getInstance(requireActivity(),
            object : CustomLinkMovementMethod.OpenWebView {
                // A tapped link clears the error, closes the dialog and then navigates, so the
                // dialog does not reappear on return.
                override fun openWebView(url: String) {
                    loginViewModel.clearError()
                    alertDialog?.dismiss()
                    navigateToWebView(url)
                }
            })
    }




    /**
     * Works like showCrunchErrorDialog, but picks the span offsets from a price value instead of a
     * field name.
     */
    private fun showCrunchPriceErrorDialog(error: LoginViewState.Error, input : Float)  {
        if (alertDialog != null) {
            if (alertDialog!!.isShowing) {
                alertDialog?.dismiss()
            }
        }
        val text: Spanned= Html.fromHtml(error.message)
        val s: Spannable = text as Spannable
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = Color.parseColor("#7A2B7A")
            }
            override fun onClick(widget: View) {

            }
        }
        // Highlights the link text at its fixed position in the message
        if (input == 199f ) {
            // With 199f the span covers indexes 94 to 101, 8 characters, so the parsed message
            // must be at least 102 characters long.
            s.setSpan(clickableSpan, 94, 102, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else if (input == 199f) {
            s.setSpan(clickableSpan, 74, 82, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // The negative button and link handling here behave the same as in showCrunchErrorDialog.
        alertDialog = context?.let {
            it.showCustomDialog(
                error.title ,  s,  resources.getString(android.R.string.ok),resources.getString(R.string.text_try_again)  ,false , true,false,object : DialogButtonCallback {
                    override fun onNegativeClick() {
                        super.onNegativeClick()
                        loginViewModel.clearError()
                        showEnterUsername()
                        alertDialog?.dismiss()
                    }
                }
            )
        }
        // Shown before tvDescription is looked up, for the same reason as above.
        alertDialog?.show()
        val tvDescription = alertDialog?.findViewById<TextView>(R.id.tvDescription)
        tvDescription!!.movementMethod = CustomLinkMovementMethod.getInstance(requireActivity(),
            object : CustomLinkMovementMethod.OpenWebView {
                override fun openWebView(url: String) {
                    loginViewModel.clearError()
                    alertDialog?.dismiss()
                    navigateToWebView(url)
                }
            })
    }


    /**
     * Re-enables the Next button at full opacity and clears the loading state.
     */
    private fun showEnterUsername() {
        binding.layoutAccountName.visibility = View.VISIBLE
        binding.layoutAccountPassword.visibility = View.GONE
        binding.forgotPasswordLayout.visibility = View.GONE
        binding.textWelcome.visibility = View.VISIBLE
        binding.btnNext.alpha = 1f
        binding.btnNext.isEnabled = true
        binding.isLoading = false
    }

    /**
     * Public, but within this class it is called from the error dialog and from the reset-password
     * callback.
     */
    fun showEnterPassword() {
        binding.isLoading = false
        binding.layoutAccountName.visibility = View.GONE
        binding.layoutAccountPassword.visibility = View.VISIBLE
        binding.forgotPasswordLayout.visibility = View.GONE
        binding.textWelcome.visibility = View.VISIBLE
        binding.textPassword.setHint(com.norsatra.R.string.activity_login_label_password)
        // Text password input together with the transformation method hides the typed characters.
        binding.textPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        binding.textPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.textForgotPassword.visibility = View.VISIBLE
        binding.textForgotPassword.text = getString(R.string.activity_login_text_forgot_password)
        // Clears any previous entry each time this step is shown.
        binding.textPassword.setText("")
    }

    /**
     * Shares the password field with the password step, but with a number keyboard and no
     * forgot-password link.
     */
    private fun showEnterPin() {
        binding.isLoading = false
        binding.layoutAccountName.visibility = View.GONE
        binding.layoutAccountPassword.visibility = View.VISIBLE
        binding.forgotPasswordLayout.visibility = View.GONE
        binding.forgotPasswordLayout.visibility = View.GONE
        binding.textWelcome.visibility = View.VISIBLE
        binding.textPassword.setHint(com.norsatra.R.string.activity_login_label_pin)
        // The characters typed for the PIN are masked in the same way as a password.
        binding.textPassword.inputType = InputType.TYPE_CLASS_NUMBER
        binding.textPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.textForgotPassword.visibility = View.GONE
        binding.textPassword.setText("")
    }

    /**
     * Called directly from the click listener rather than through the state observer.
     */
    private fun showForgotPassword() {
        binding.isLoading = false
        binding.textWelcome.visibility = View.GONE
        binding.layoutAccountName.visibility = View.GONE
        binding.layoutAccountPassword.visibility = View.GONE
        binding.forgotPasswordLayout.visibility = View.VISIBLE

        // Displays the username held in the current state, or nothing if the state is null.
        binding.textForgotPasswordUsername.text = loginViewModel.state.value?.username

        // The listener is set again each time this step is shown, replacing the previous one.
        binding.btnResetPassword.setOnClickListener {
            showLoading()
            // After the reset request, the callback returns the user to the password step.
            loginViewModel.resetPassword {
                showEnterPassword()
            }
        }
    }


    /**
     * Does nothing when the fragment is detached.
     */
    private fun navigateToHome() {
        activity?.let {
            // Both ids are read from the hosting activity's intent and default to -1 when the
            // extra is missing.
            val mediaId = activity?.intent?.getLongExtra("mediaId", -1)
            val productId = activity?.intent?.getLongExtra("product_id", -1)

            // A paused subscription goes to the account-paused page instead of the home screen.
            val home = if (IVAuthenticator.getCurrentUserStatus() == IVAuthenticator.PAUSED_STATUS)
                AccountPausedActivity::class.java else MainActivity::class.java
            // The ids are forwarded unchanged, so the next screen receives the same values.
            val intent = Intent(it, home)
            intent.putExtra("mediaId", mediaId)
            intent.putExtra("product_id", productId)

            it.startActivity(intent)
            // Finishing the login activity removes it from the back stack, so pressing back does
            // not return to login.
            it.finish()
        }
     }


    /**
     * The destination must read the URL under the same "EXTRA_URL" key.
     */
    private fun navigateToWebView(url: String) {
        findNavController().navigate(
            R.id.action_loginFragment_webview, bundleOf("EXTRA_URL" to url)
        )
    }
}
