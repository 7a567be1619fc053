/*
 * Builds and shows two privacy-consent dialogs, both styled from one PrivacyConfig: a long one
 * with a row per permission and a short one that lists permissions as bullet text. Each create
 * method inflates a fresh binding and fills the title, greeting and a policy text whose links call
 * onPrivacyClick and onServiceClick. It then inflates one of two agreement stubs, chosen by
 * isFullVersion, and hands it to bindAgreementViews, which wires the agree and exit controls. In
 * this code, dismiss is called only after onAgree or onExit. Both create methods call show()
 * themselves and return the dialog already visible.
 */
package unnamed

import android.app.Dialog
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.allen.library.shape.ShapeLinearLayout
import com.allen.library.shape.ShapeTextView
import com.cstools.privacy_dialog.R
import com.cstools.privacy_dialog.databinding.DialogPrivacy15Binding
import com.cstools.privacy_dialog.databinding.DialogPrivacy5Binding
import kotlin.system.exitProcess

object PrivacyDialogFactory {

    /**
     * Long variant with logo, top image, permission rows and a signed footer. Every color string
     * in config must be accepted by Color.parseColor, otherwise it throws and no dialog is shown.
     */
    fun createLongDialog(config: PrivacyConfig): Dialog {
        val dialog = Dialog(config.activity, R.style.Dialog)
        val binding = DialogPrivacy15Binding.inflate(config.activity.layoutInflater)

        // Apply the configured colors and sizes to the background shape
        binding.layoutContent.shapeBuilder
            ?.setShapeSolidColor(Color.parseColor(config.fillColor))
            ?.setShapeStrokeColor(Color.parseColor(config.strokeColor))
            ?.setShapeStrokeWidth(config.strokeWidth)
            ?.setShapeCornersRadius(config.cornerRadius)
            ?.setShapeGradientType(0)
            ?.setShapeGradientEndColor(Color.parseColor(config.fillColor))
            ?.into(binding.layoutContent)

        binding.ivLogo.setImageResource(config.logoRes)

        val appName = config.activity.resources.getString(R.string.app_name)
        binding.tvTitle.text = config.titleText ?: "个人信息隐私保护概要"
        binding.tvGreeting.text = config.greetingText ?: "尊敬的用户"

        // Only the title and greeting colors fall back to dark gray #333333 when null; the other
        // colors have no fallback.
        binding.tvTitle.setTextColor(Color.parseColor(config.titleColor ?: "#333333"))
        binding.tvGreeting.setTextColor(Color.parseColor(config.greetingColor ?: "#333333"))

        // The user name only changes the default greeting. A non-null greetingText still wins;
        // with name "X" and no greetingText the greeting becomes 尊敬的用户（X）.
        if (config.userName().isNotEmpty()) {
            binding.tvGreeting.text =
                config.greetingText
                    ?: ("尊敬的用户（" + config.userName() + "）")
        }

        binding.tvPolicy.text = buildSpannable {
            appendStyled("感谢您使用我们的应用。请你仔细充分阅读并理解") {
                setColor(Color.parseColor(config.policyTextColor))
            }
            appendStyled("《隐私条款》") {
                setColor(Color.parseColor(config.linkColor))
                setOnClick { config.onPrivacyClick() }
            }
            appendStyled("与") {
                setColor(Color.parseColor(config.policyTextColor))
            }
            appendStyled("《用户协议》") {
                setColor(Color.parseColor(config.linkColor))
                setOnClick { config.onServiceClick() }
            }
            appendStyled("本政策旨在向您说明我们如何收集、使用和保护您的个人信息。") {
                setColor(Color.parseColor(config.policyTextColor))
            }
        }
        binding.ivTopImage.setImageResource(config.topImageRes)
        // LinkMovementMethod lets the TextView pass taps to the spans given setOnClick; without it
        // those links would not respond.
        binding.tvPolicy.movementMethod = LinkMovementMethod.getInstance()

        if (config.permissions.size > 0) {
            addPermissionRows(binding.llPermission, config.permissions, R.layout.item_permission)
        } else {
            binding.llPermission.visibility = View.GONE
        }
        // trimIndent removes the shared leading indent but keeps the blank lines, so the appName
        // signature stays separated at the bottom.
        binding.tvFooter.text = """
            如果您有任何关于我们的政策的问题或建议，请通过应用内提供的联系方式与我们联系。我们将竭尽所能回答您的问题和解决您的问题。

            谢谢您的信任和支持！我们将尽最大努力保护您的个人信息并将其用于改善您的用户体验。

            敬请接受我们诚挚的问候！


            ${appName}团队
            """.trimIndent()

        // Only one of the two stubs is inflated. A data-binding ViewStubProxy's viewStub becomes
        // null after inflation, so the !! holds only because every call builds a new binding.
        val agreementView: View
        if (config.isFullVersion) {
            agreementView = binding.viewStubFull.viewStub!!.inflate()
            agreementView.visibility = View.VISIBLE
        } else {
            agreementView = binding.viewStubSimple.viewStub!!.inflate()
            agreementView.visibility = View.VISIBLE
        }

        bindAgreementViews(agreementView, dialog, config)
        // The ad slot is handed out before setContentView, so the callback receives a view not yet
        // attached to the dialog window.
        config.onAdContentReady(binding.adContent)

        dialog.setContentView(binding.root)
        // The listener runs after show(), once the window exists, and stretches it to full screen
        // in both directions.
        dialog.setOnShowListener {
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        // With both flags off, the back key and outside taps leave the dialog open.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * Short variant. It has the same flow as createLongDialog, but it has no logo or footer, and
     * its permissions become one text block instead of inflated rows.
     */
    fun createShortDialog(config: PrivacyConfig): Dialog {
        val dialog = Dialog(config.activity, R.style.Dialog)
        val binding = DialogPrivacy5Binding.inflate(config.activity.layoutInflater)

        // Apply the configured colors and sizes to the background shape
        binding.layoutContent.shapeBuilder
            ?.setShapeSolidColor(Color.parseColor(config.fillColor))
            ?.setShapeStrokeColor(Color.parseColor(config.strokeColor))
            ?.setShapeStrokeWidth(config.strokeWidth)
            ?.setShapeCornersRadius(config.cornerRadius)
            ?.into(binding.layoutContent)

        val appName = config.activity.resources.getString(R.string.app_name)
        binding.tvTitle.text = config.titleText ?: "用户协议及隐私条款"
        binding.tvGreeting.text = config.greetingText ?: "欢迎您使用$appName! "
        binding.tvTitle.setTextColor(Color.parseColor(config.titleColor ?: "#333333"))
        binding.tvGreeting.setTextColor(Color.parseColor(config.greetingColor ?: "#333333"))
        binding.tvPolicy.text = buildSpannable {
            append("我们将通过")
            appendStyled("《用户协议》") {
                setColor(Color.parseColor(config.linkColor))
                setOnClick { config.onServiceClick() }
            }
            append("和")
            appendStyled("《隐私政策》") {
                setColor(Color.parseColor(config.linkColor))
                setOnClick { config.onPrivacyClick() }
            }
            append(" 帮助您了解我们为您提供的服务，以及收集、处理个人信息的方式。")
        }
        binding.tvPolicy.movementMethod = LinkMovementMethod.getInstance()

        binding.tvPermission.text = appName + "稍后会向您申请获取相关权限，在此，我们会对一些重要权限做说明，请您仔细审阅并理解。"
        // Each permission adds one line ending in a newline. Title "T" and description "D" give "*
        // 我们会申请T权限信息，申请该权限是为了D，提供应用功能服务；\n".
        var permissionText = ""
        for (permission in config.permissions) {
            val permissionName = permission.title
            val permissionPurpose = permission.description
            permissionText += "* 我们会申请" + permissionName + "权限信息，申请该权限是为了" + permissionPurpose + "，提供应用功能服务；\n"
        }
        // For an empty list only "\n" is appended after the intro sentence.
        binding.tvPermission.append("\n" + permissionText)

        // As in the long variant, a non-null greetingText wins. With name "X" the default greeting
        // becomes 欢迎您使用<appName>! (X).
        val userName = config.userName()
        if (userName.isNotEmpty()) {
            binding.tvGreeting.text =
                config.greetingText
                    ?: ("欢迎您使用" + appName + "! (" + userName + ")")
        }

        val agreementView: View
        if (config.isFullVersion) {
            agreementView = binding.viewStubFull.viewStub!!.inflate()
            agreementView.visibility = View.VISIBLE
        } else {
            agreementView = binding.viewStubSimple.viewStub!!.inflate()
            agreementView.visibility = View.VISIBLE
        }

        bindAgreementViews(agreementView, dialog, config)
        config.onAdContentReady(binding.adContent)

        dialog.setContentView(binding.root)
        dialog.setOnShowListener {
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * Inflates layoutRes once per permission and appends the rows to parent in list order.
     */
    private fun addPermissionRows(
        parent: LinearLayout,
        permissions: ArrayList<PermissionItem>,
        layoutRes: Int
    ) {
        for (permission in permissions) {
            // Because the root is null, the row's own XML layout attributes are dropped, and
            // parent.addView gives it the LinearLayout's default params.
            val itemViews = LayoutInflater.from(parent.context)
                .inflate(layoutRes, null)
            // iconRes must be non-null unless it is -1 or -2, because other values go through !!.
            // An INVISIBLE row still takes up its space.
            permission.iconRes.let { icon ->
                itemViews.run {
                    // Icon values -1 and -2 hide the whole row
                    when (icon) {
                        -1 -> setVisibility(View.INVISIBLE)
                        -2 -> setVisibility(View.INVISIBLE)
                        else -> findViewById<ImageView>(R.id.ivPermissionIcon)
                            .setImageResource(icon!!)
                    }

                    // Name and description are set even on invisible rows.
                    findViewById<TextView>(R.id.tvPermissionDesc).text = permission.description
                    findViewById<TextView>(R.id.tvPermissionName).text = permission.title
                }
            }
            parent.addView(itemViews)
        }
    }

    /**
     * Builds the agreement sentence, then wires the controls for either the simple stub (one tap
     * agrees) or the full stub (check first, then press allow). Both stubs must contain
     * tvAgreement, tvExit and ivCheckBox.
     */
    private fun bindAgreementViews(
        agreementView: View,
        dialog: Dialog,
        config: PrivacyConfig
    ) {
        val agreeText = agreementView.findViewById<TextView>(R.id.tvAgreement)
        agreeText.text = buildSpannable {
            // Only the lead-in text differs between modes; the two links and their handlers are
            // the same.
            if (!config.isFullVersion) {
                appendStyled("已阅读并同意") {
                    setColor(Color.parseColor(config.agreementButtonColor))
                }
            } else {
                appendStyled("查看完整版") {
                    setColor(Color.parseColor(config.agreementButtonColor))
                }
            }
            appendStyled("《服务协议》") {
                setColor(Color.parseColor(config.linkColor))
                setOnClick { config.onServiceClick() }
            }
            appendStyled("及") {
                setColor(Color.parseColor(config.agreementButtonColor))
            }
            appendStyled("《隐私协议》") {
                setColor(Color.parseColor(config.linkColor))
                setOnClick { config.onPrivacyClick() }
            }
        }

        agreeText.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight keeps tapped link spans from showing a colored background.
        agreeText.highlightColor = Color.TRANSPARENT

        val exitButton = agreementView.findViewById<ShapeTextView>(R.id.tvExit)
        val checkBoxView = agreementView.findViewById<ImageView>(R.id.ivCheckBox)
        // Only the full-version branch reads this flag. Its check-area and allow-button listeners
        // share it through the closure.
        var isCheckPrivacy = false
        // Both modes start showing the unselected icon, which matches isCheckPrivacy being false.
        checkBoxView.setImageResource(config.unselectedIconRes)
        if (!config.isFullVersion) {
            val allowLayout = agreementView.findViewById<ShapeLinearLayout>(R.id.llAllow)

            val allowTitle = agreementView.findViewById<TextView>(R.id.tvAllowTitle)
            val allowSubtitle = agreementView.findViewById<TextView>(R.id.tvAllowSubtitle)
            // The subtitle uses the title color at alpha 200 of 255. For #333333 it becomes
            // #C8333333, and any alpha in textColor is dropped.
            val titleColor = Color.parseColor(config.textColor)
            allowTitle.setTextColor(titleColor)
            allowSubtitle.setTextColor(
                Color.argb(
                    200,
                    Color.red(titleColor),
                    Color.green(titleColor),
                    Color.blue(titleColor)
                )
            )

            allowLayout.shapeBuilder
                ?.setShapeSolidColor(Color.parseColor(config.allowFillColor))
                ?.setShapeStrokeColor(Color.parseColor(config.allowStrokeColor))
                ?.setShapeStrokeWidth(config.allowStrokeWidth)
                ?.setShapeCornersRadius(config.allowCornerRadius)
                ?.into(allowLayout)

            // The cast requires the stub's parent of llAllow to be a LinearLayout. Assigning
            // layoutParams back applies the new margins.
            val allowParams = allowLayout.layoutParams as LinearLayout.LayoutParams
            allowParams.marginStart = config.checkStartMargin
            allowParams.marginEnd = config.checkEndMargin
            allowLayout.layoutParams = allowParams

            // Show the checked state briefly before agreeing and closing
            allowLayout.setOnClickListener {
                // A second tap before the 700 ms are up finds no listener, so onAgree runs once.
                it.setOnClickListener(null)
                checkBoxView.setImageResource(
                    config.selectedIconRes
                )
                checkBoxView.postDelayed({
                    config.onAgree()
                    dialog.dismiss()
                }, 700)
            }
            // A tap on the icon behaves like a tap on the row. After the first tap the row has no
            // listener, so later forwarded clicks do nothing.
            checkBoxView.setOnClickListener {
                allowLayout.performClick()
            }

            val exitParams = exitButton.layoutParams as LinearLayout.LayoutParams
            exitParams.marginStart = config.buttonStartMargin
            exitParams.marginEnd = config.buttonEndMargin
            exitButton.layoutParams = exitParams

            exitButton.shapeBuilder
                ?.setShapeSolidColor(Color.parseColor(config.buttonFillColor))
                ?.setShapeStrokeColor(Color.parseColor(config.buttonStrokeColor))
                ?.setShapeStrokeWidth(config.buttonStrokeWidth)
                ?.setShapeCornersRadius(config.buttonCornerRadius)
                ?.into(exitButton)

            exitButton.setTextColor(Color.parseColor(config.buttonTextColor))
            // exitProcess(0) ends the process right after onExit and dismiss, so onExit must
            // finish its work synchronously.
            exitButton.setOnClickListener {
                config.onExit()
                dialog.dismiss()
                exitProcess(0)
            }
            // Unless the caller marked the exit text as custom, it is replaced with 退出; the
            // full-version branch never overrides it.
            if (!config.isExitTextCustom) {
                exitButton.text = "退出"
            }
        } else {
            // Full version: agreeing needs a separate check step before the allow button works.
            val allowButton = agreementView.findViewById<ShapeTextView>(R.id.tvAllow)
            allowButton.setTextColor(Color.parseColor(config.textColor))
            allowButton.shapeBuilder
                ?.setShapeSolidColor(Color.parseColor(config.allowFillColor))
                ?.setShapeStrokeColor(Color.parseColor(config.allowStrokeColor))
                ?.setShapeStrokeWidth(config.allowStrokeWidth)
                ?.setShapeCornersRadius(config.allowCornerRadius)
                ?.into(allowButton)

            val buttonParams = allowButton.layoutParams as LinearLayout.LayoutParams
            buttonParams.marginStart = config.checkStartMargin
            buttonParams.marginEnd = config.checkEndMargin
            allowButton.layoutParams = buttonParams

            val agreeCheckArea = agreementView.findViewById<View>(R.id.llCheck)
            // Each tap flips the flag and swaps the icon to match, so two taps return to
            // unchecked.
            agreeCheckArea.setOnClickListener {
                isCheckPrivacy = !isCheckPrivacy
                checkBoxView.setImageResource(
                    if (isCheckPrivacy) config.selectedIconRes else config.unselectedIconRes
                )
            }

            // onAgree runs, and the dialog closes, only while the box is checked; otherwise a
            // short toast asks the user to agree first and the dialog stays open.
            allowButton.setOnClickListener {
                if (isCheckPrivacy) {
                    config.onAgree()
                    dialog.dismiss()
                } else {
                    Toast.makeText(
                        agreementView.context,
                        "请先阅读并同意协议",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // Exit styling and behavior match the simple branch.
            val exitParams = exitButton.layoutParams as LinearLayout.LayoutParams
            exitParams.marginStart = config.buttonStartMargin
            exitParams.marginEnd = config.buttonEndMargin
            exitButton.layoutParams = exitParams

            exitButton.shapeBuilder
                ?.setShapeSolidColor(Color.parseColor(config.buttonFillColor))
                ?.setShapeStrokeColor(Color.parseColor(config.buttonStrokeColor))
                ?.setShapeStrokeWidth(config.buttonStrokeWidth)
                ?.setShapeCornersRadius(config.buttonCornerRadius)
                ?.into(exitButton)

            exitButton.setTextColor(Color.parseColor(config.buttonTextColor))
            exitButton.setOnClickListener {
                config.onExit()
                dialog.dismiss()
                exitProcess(0)
            }
        }
    }
}
