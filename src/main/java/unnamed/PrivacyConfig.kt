/*
 * Holds a privacy dialog's settings for one Activity. Members that a setter changes are var with a
 * private set; the rest are val and never change. Several setters write a member with a different
 * name: setCheckboxVisible sets isFullVersion, setHeaderIconRes sets logoRes, setButtonColor sets
 * allowFillColor, setGradientStartColor sets fillColor, setBorderStartColor sets strokeColor,
 * setOnExitAll sets onExit and setFeedAdLoader sets onAdContentReady.
 */
package unnamed

import android.app.Activity
import android.view.ViewGroup
import com.cstools.privacy_dialog.R

/**
 * desc is a plain constructor parameter, stored only as description; iconRes may be null.
 */
class PermissionItem(val title: String, desc: String, val iconRes: Int?) {
    val description: String = desc
}

enum class GradientDirection { TOP_BOTTOM, LEFT_RIGHT }

/**
 * What PrivacyDialogFactory shows and calls back. Colours are strings for Color.parseColor; the
 * setters feed the members the factory reads, and members no setter feeds keep plain defaults.
 */
class PrivacyConfig(val activity: Activity) {
    var titleText: String? = null
        private set
    var titleColor: String? = null
        private set
    /**
     * greetingText and greetingColor have no setter and start as null, so they are null in every
     * instance.
     */
    val greetingText: String? = null
    val greetingColor: String? = null
    var logoRes = 0
        private set
    val topImageRes = 0
    var permissions = ArrayList<PermissionItem>()
        private set

    /** The version with the separate check, which allow requires. */
    var isFullVersion = false
        private set
    val isExitTextCustom = false

    var fillColor = "#FFFFFF"
        private set
    var strokeColor = "#00000000"
        private set
    /**
     * This and every other width, radius and margin val here stay 0. Only cornerRadius can change,
     * through setCornerRadius.
     */
    val strokeWidth = 0
    var cornerRadius = 0
        private set

    val policyTextColor = "#666666"
    val linkColor = "#1E88E5"
    val agreementButtonColor = "#666666"
    val textColor = "#FFFFFF"
    /**
     * This is the only button colour with a setter, setButtonColor. allowStrokeColor and every
     * button* colour keep their defaults.
     */
    var allowFillColor = "#1E88E5"
        private set
    val allowStrokeColor = "#00000000"
    val allowStrokeWidth = 0
    val allowCornerRadius = 0
    val buttonFillColor = "#EEEEEE"
    val buttonStrokeColor = "#00000000"
    val buttonStrokeWidth = 0
    val buttonCornerRadius = 0
    val buttonTextColor = "#666666"
    val checkStartMargin = 0
    val checkEndMargin = 0
    val buttonStartMargin = 0
    val buttonEndMargin = 0

    var selectedIconRes = R.drawable.ic_check_on
        private set
    var unselectedIconRes = R.drawable.ic_x_close
        private set

    /**
     * Callbacks start as empty lambdas, so calling one that was never set does nothing.
     */
    var onServiceClick: () -> Unit = {}
        private set
    var onPrivacyClick: () -> Unit = {}
        private set
    var onExit: () -> Unit = {}
        private set
    var onAgree: () -> Unit = {}
        private set
    var onAdContentReady: (ViewGroup) -> Unit = {}
        private set
    /**
     * Starts by returning an empty string. userName calls it anew each time instead of caching a
     * value.
     */
    private var businessIdProvider: () -> String = { "" }

    // Kept for the dialog's look; the factory draws a plain fill and a single border colour.
    private var darkMode = false
    /**
     * Copies fillColor while the object is built, so it starts as "#FFFFFF", and a later
     * setGradientStartColor changes only fillColor. borderEndColor likewise copies "#00000000"
     * from strokeColor.
     */
    private var gradientEndColor = fillColor
    private var gradientDirection = GradientDirection.TOP_BOTTOM
    private var borderEndColor = strokeColor
    private var borderDirection = GradientDirection.LEFT_RIGHT

    fun userName(): String = businessIdProvider()

    fun setTitle(title: String) { titleText = title }
    fun setTitleColor(color: String) { titleColor = color }
    fun setDarkMode(dark: Boolean) { darkMode = dark }
    fun setCheckboxVisible(visible: Boolean) { isFullVersion = visible }
    fun setBusinessIdProvider(provider: () -> String) { businessIdProvider = provider }
    fun setHeaderIconRes(res: Int) { logoRes = res }
    /**
     * Copies items into a new ArrayList, so later changes to the caller's list do not reach
     * permissions.
     */
    fun setPermissions(items: List<PermissionItem>) { permissions = ArrayList(items) }
    fun setButtonColor(color: String) { allowFillColor = color }
    fun setCheckIconRes(res: Int) { selectedIconRes = res }
    fun setCloseIconRes(res: Int) { unselectedIconRes = res }
    fun setOnServiceClick(action: () -> Unit) { onServiceClick = action }
    fun setOnPrivacyClick(action: () -> Unit) { onPrivacyClick = action }
    fun setOnExitAll(action: () -> Unit) { onExit = action }
    fun setOnAgree(action: () -> Unit) { onAgree = action }
    fun setFeedAdLoader(loader: (ViewGroup) -> Unit) { onAdContentReady = loader }
    fun setGradientStartColor(color: String) { fillColor = color }
    fun setGradientEndColor(color: String) { gradientEndColor = color }
    fun setGradientDirection(direction: GradientDirection) { gradientDirection = direction }
    fun setBorderStartColor(color: String) { strokeColor = color }
    fun setBorderEndColor(color: String) { borderEndColor = color }
    fun setBorderDirection(direction: GradientDirection) { borderDirection = direction }
    fun setCornerRadius(radius: Int) { cornerRadius = radius }
}
