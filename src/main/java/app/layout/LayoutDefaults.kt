/*
 * Holds shared defaults: a no-op layout block and factory-created constraints.
 */
package app.layout

import a1.ConstraintsFactory
import g0.LayoutScope

internal val EmptyBlock: LayoutScope.() -> Unit = {}

internal val DefaultConstraints: Long = ConstraintsFactory.create()
