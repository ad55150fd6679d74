// Stand-in for Fresco's DraweeController: what a SimpleDraweeView loads and whom it tells.
package com.facebook.drawee.interfaces;

/**
 * Declares no methods here, unlike Fresco's.
 */
public interface DraweeController {
}
