/*
 * Collects the first sign-up step (name, email, password, phone and an optional referral code),
 * checks the required fields and passes them as a RegisterRequestV2 to Register2V2Activity.
 * initViews wires the sign-up button, the password visibility toggle and the form fields.
 * processToRegister2 reads every value back from the views when the user submits, so the activity
 * keeps no copy of the input. isPasswordShown is shared by toggleHidePassword and the password
 * dialog, so the dialog opens with the same visibility the field shows.
 */
package id.co.evdavel.kios.view.auth.registerv2

import id.co.evdavel.kios.support.base.MyBaseActivity

import android.text.InputType
import android.text.method.PasswordTransformationMethod
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.attachFormInput
import id.co.evdavel.kios.support.errorToast
import id.co.evdavel.kios.support.setVectorTint
import id.co.evdavel.kios.support.showInputDialog
import id.co.evdavel.kios.view.auth.RegisterRequestV2

@AndroidEntryPoint(MyBaseActivity::class)
class Register1V2Activity : Hilt_Register1V2Activity() {
  /**
   * Starts false, matching a masked password field; toggleHidePassword flips it and the password
   * dialog reads it to choose its input type.
   */
  private var isPasswordShown = false

  override fun getLayoutResource(): Int = R.layout.activity_register1_v2

  override fun initData() {

  }

  override fun initViews() {
    val registerBtn = findViewById<AppCompatButton>(R.id.btn_sign_up)
    registerBtn?.setOnClickListener {
      processToRegister2()
    }

    val toggleBtn = findViewById<AppCompatImageView>(R.id.btn_show_password)
    toggleBtn?.setOnClickListener {
      toggleHidePassword()
    }

    findViewById<AppCompatTextView>(R.id.et_email)?.attachFormInput(this)
    findViewById<AppCompatTextView>(R.id.et_name)?.attachFormInput(this)
    findViewById<AppCompatTextView>(R.id.et_phone)?.attachFormInput(this)

    // et_pass is clickable and triggers the input dialog
    findViewById<AppCompatTextView>(R.id.et_pass).setOnClickListener {
      // The dialog is seeded with the field's hint and current text, and its callback writes the
      // entered value back into et_pass.
      showInputDialog(
        this,
        findViewById<AppCompatTextView>(R.id.et_pass).hint.toString(),
        findViewById<AppCompatTextView>(R.id.et_pass).text.toString(),
        if (isPasswordShown) {
          // While the password is visible the dialog uses plain text input; otherwise it takes the
          // field's own input type, so a masked field stays masked in the dialog.
          InputType.TYPE_CLASS_TEXT
        } else {
          findViewById<AppCompatTextView>(R.id.et_pass).inputType
        }
      ) {
        findViewById<AppCompatTextView>(R.id.et_pass).text = it
      }
    }

    findViewById<AppCompatTextView>(R.id.et_referral)?.attachFormInput(this)
  }

  override fun initObservers() {

  }

  /**
   * Checks name, email, password and phone in that order and stops at the first failure, focusing
   * that field and showing an error; the request is built only when all of them pass.
   */
  private fun processToRegister2() {
    if (findViewById<AppCompatTextView>(R.id.et_name)?.text.isNullOrBlank()) {
      findViewById<AppCompatTextView>(R.id.et_name)?.requestFocus()
      errorToast(
        this,
        findViewById<CoordinatorLayout>(R.id.root),
        "Nama tidak boleh kosong"
      )
      return
    }
    if (findViewById<AppCompatTextView>(R.id.et_email)?.text.isNullOrBlank()) {
      findViewById<AppCompatTextView>(R.id.et_email)?.requestFocus()
      errorToast(
        this,
        findViewById<CoordinatorLayout>(R.id.root),
        "Email tidak boleh kosong"
      )
      return
    }
    // A password is rejected when it is blank or shorter than 6 characters: 5 characters fail, 6
    // pass.
    if (findViewById<AppCompatTextView>(R.id.et_pass)?.text.isNullOrBlank()
      || findViewById<AppCompatTextView>(R.id.et_pass)?.text?.length!! < 6
    ) {
      findViewById<AppCompatTextView>(R.id.et_pass)?.requestFocus()
      errorToast(
        this,
        findViewById<CoordinatorLayout>(R.id.root),
        "Password harus lebih dari 6 karakter"
      )
      return
    }
    if (findViewById<AppCompatTextView>(R.id.et_phone)?.text.isNullOrBlank()) {
      findViewById<AppCompatTextView>(R.id.et_phone)?.requestFocus()
      errorToast(
        this,
        findViewById<CoordinatorLayout>(R.id.root),
        "Nomor HP tidak boleh kosong"
      )
      return
    }

    // Referral is the one field not checked above; if its view is missing, it falls back to an
    // empty string.
    val data = RegisterRequestV2(
      name = findViewById<AppCompatTextView>(R.id.et_name)?.text.toString(),
      email = findViewById<AppCompatTextView>(R.id.et_email)?.text.toString(),
      password = findViewById<AppCompatTextView>(R.id.et_pass)?.text.toString(),
      referralCode = findViewById<AppCompatTextView>(R.id.et_referral)?.text?.toString() ?: "",
      phone = findViewById<AppCompatTextView>(R.id.et_phone)?.text.toString()
    )
    startActivity(Register2V2Activity.getIntent(data, this))
  }

  private fun toggleHidePassword() {
    if (isPasswordShown) {
      findViewById<AppCompatTextView>(R.id.et_pass)?.transformationMethod =
        PasswordTransformationMethod()
      findViewById<AppCompatImageView>(R.id.btn_show_password)?.let {
        it.setImageResource(R.drawable.ic_invisible)
        it.setVectorTint(R.color.textBlack)
      }
    } else {
      findViewById<AppCompatTextView>(R.id.et_pass)?.transformationMethod = null
      findViewById<AppCompatImageView>(R.id.btn_show_password)?.let {
        it.setImageResource(R.drawable.ic_visible)
        it.setVectorTint(R.color.colorPrimary)
      }
    }
    // The flag flips only after the views are updated, so the branch above acts on the state from
    // before the tap.
    isPasswordShown = !isPasswordShown
  }
}
