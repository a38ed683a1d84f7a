/*
 * Single-argument callback for the store list: kind 0 dims a graphics layer to 0.4 alpha while
 * model.firstStore is null, and any other kind toggles the selected store.
 */
package com.transsion.tecnospot.ui.product_mall

import androidx.compose.ui.graphics.GraphicsLayerScope
import com.transsion.tecnospot.model.Store

class StoreListCallback(private val model: StoreListPage2Model, private val kind: Int) : (Any?) -> Unit {
   override operator fun invoke(arg: Any?) {
      // In the selection branch a null argument always leaves firstStore null.
      when (kind) {
         0 -> {
            val scope = arg as GraphicsLayerScope
            scope.alpha = if (model.firstStore == null) 0.4F else 1.0F
         }
         else -> {
            // Selecting the current store again clears the selection
            val store = arg as Store?
            model.firstStore = if (store == model.firstStore) null else store
         }
      }
   }

}
