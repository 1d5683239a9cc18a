// Stands for Compose's Placeable.PlacementScope: the receiver of a layout's placement block.
package g0

open class LayoutScope
