/*
 * Declares a class with no members, so it holds no state or behavior.
 */
package com.zennetro.odinrunedivination.flow

class FlowSpreadRepresentationHelper {

}
