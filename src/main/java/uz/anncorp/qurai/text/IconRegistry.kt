/*
 * Builds the app's navigation and screen icons when the object is initialised, by passing each
 * icon's name and one outline path to TextFactory.create. The outlines are SVG-style path strings
 * kept as internal constants, so QIcons in the same module can reuse them, and several icons share
 * one outline. Each ImageVector is created once and is then only read as a property.
 */
package uz.anncorp.qurai.text

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The navigation and screen icons. The art is not part of this kit: each icon is a placeholder,
 * one plain closed outline, and icons that sit side by side or show two states of one control get
 * different shapes.
 */
object IconRegistry {
    // Placeholder outlines on the 24-unit viewport, shared with QIcons.
    internal const val SQUARE = "M5 5h14v14H5z"
    /**
     * CIRCLE and DOT are drawn as two half-circle arcs, since one SVG arc command cannot close a
     * full circle.
     */
    internal const val CIRCLE = "M12 4a8 8 0 1 0 0 16a8 8 0 1 0 0-16z"
    internal const val TRIANGLE = "M12 4L20 19H4z"
    internal const val TRIANGLE_DOWN = "M4 5h16L12 20z"
    internal const val TRIANGLE_RIGHT = "M6 4l14 8l-14 8z"
    internal const val TRIANGLE_LEFT = "M18 4v16L4 12z"
    internal const val DIAMOND = "M12 3l9 9l-9 9l-9-9z"
    internal const val PENTAGON = "M12 3l9 7l-3.5 10h-11L3 10z"
    internal const val HEXAGON = "M7 4h10l5 8l-5 8H7l-5-8z"
    internal const val OCTAGON = "M8 3h8l5 5v8l-5 5H8l-5-5V8z"
    internal const val WIDE = "M3 7h18v10H3z"
    internal const val TALL = "M7 3h10v18H7z"
    internal const val STAR = "M12 3l2.6 6H21l-5.2 4l2 7L12 16l-5.8 4l2-7L3 9h6.4z"
    internal const val CROSS = "M10 4h4v6h6v4h-6v6h-4v-6H4v-4h6z"
    internal const val OVAL = "M12 6c5 0 9 2.7 9 6s-4 6-9 6s-9-2.7-9-6s4-6 9-6z"
    internal const val DOT = "M12 8a4 4 0 1 0 0 8a4 4 0 1 0 0-8z"
    internal const val TRAPEZOID = "M7 5h10l4 14H3z"
    internal const val PARALLELOGRAM = "M8 5h13l-5 14H3z"
    internal const val HALF_CIRCLE = "M3 16a9 9 0 0 1 18 0z"
    internal const val HOUSE = "M12 3l9 8v10H3V11z"
    internal const val ARROW_DOWN = "M9 3h6v9h5l-8 9l-8-9h5z"

    /**
     * The outlines are const, so they are fixed at compile time and ready for these initialisers
     * whatever their order.
     */
    val layoutDashboardIcon: ImageVector = TextFactory.create("layoutDashboard", SQUARE)
    val bellIcon: ImageVector = TextFactory.create("bell", TRIANGLE)
    val building2Icon: ImageVector = TextFactory.create("building2", TALL)
    val folderKanbanIcon: ImageVector = TextFactory.create("folderKanban", WIDE)
    val calculatorIcon: ImageVector = TextFactory.create("calculator", OCTAGON)
    val tagsIcon: ImageVector = TextFactory.create("tags", DIAMOND)
    val hardHatIcon: ImageVector = TextFactory.create("hardHat", HALF_CIRCLE)
    val fileOutputIcon: ImageVector = TextFactory.create("fileOutput", TRIANGLE_RIGHT)
    val clipboardListIcon: ImageVector = TextFactory.create("clipboardList", PENTAGON)
    val boxIcon: ImageVector = TextFactory.create("box", TRIANGLE_DOWN)
    val fileStackIcon: ImageVector = TextFactory.create("fileStack", HEXAGON)
    val shieldCheckIcon: ImageVector = TextFactory.create("shieldCheck", STAR)
    val truckIcon: ImageVector = TextFactory.create("truck", TRIANGLE_LEFT)
    val briefcaseIcon: ImageVector = TextFactory.create("briefcase", TRAPEZOID)
    val circleAlertIcon: ImageVector = TextFactory.create("circleAlert", CIRCLE)
    val usersIcon: ImageVector = TextFactory.create("users", HOUSE)
    val settingsIcon: ImageVector = TextFactory.create("settings", PARALLELOGRAM)
    /**
     * chevronRightIcon reuses fileOutputIcon's TRIANGLE_RIGHT outline, so the two look the same.
     * QListRow draws this one as the chevron of clickable rows.
     */
    val chevronRightIcon: ImageVector = TextFactory.create("chevronRight", TRIANGLE_RIGHT)
    /**
     * eyeIcon and eyeOffIcon are one pair, drawn as OVAL and CROSS so the two states differ.
     */
    val eyeIcon: ImageVector = TextFactory.create("eye", OVAL)
    val eyeOffIcon: ImageVector = TextFactory.create("eyeOff", CROSS)
    /**
     * sparkles shares STAR with shieldCheckIcon and is the only property without the Icon suffix.
     */
    val sparkles: ImageVector = TextFactory.create("sparkles", STAR)
}
