package unnamed

/**
 * Compass angles and their Chinese direction names: eight sectors of 45°, each centred on its
 * direction, so 北 covers 337.5°..22.5°.
 */
object CompassUtils {
    private val directions = arrayOf("北", "东北", "东", "东南", "南", "西南", "西", "西北")

    /** Any angle into 0..360; for example, -90 gives 270. */
    fun normalizeDegrees(angle: Float): Float = (angle % 360 + 360) % 360

    fun getDirection(angle: Float): String = directions[((normalizeDegrees(angle) + 22.5f) / 45).toInt() % 8]

    /** The direction faced. */
    fun getFacing(angle: Float): String = getDirection(angle)

    /** The direction at one's back: facing 北 sits 南. */
    fun getSitting(angle: Float): String = getDirection(angle + 180)
}

/** The same rules under the names the level screen uses. */
object DirectionUtils {
    fun normalizeAngle(angle: Float): Float = CompassUtils.normalizeDegrees(angle)

    fun directionName(angle: Float): String = CompassUtils.getDirection(angle)
}
