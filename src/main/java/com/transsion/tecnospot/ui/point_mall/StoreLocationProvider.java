/*
 * Zero-argument supplier that reads from a StoreListPage2Model. Variant 0 returns
 * getSelectedStore(). Every other variant returns a Location, preferring the one held in
 * cachedLocation and falling back to locationLoadState.
 */
package com.transsion.tecnospot.ui.point_mall;

import android.location.Location;

import com.transsion.tecnospot.ui.product_mall.StoreListPage2Model;

public final class StoreLocationProvider implements xq.a_2 {
    public final int variant;
    public final StoreListPage2Model model;

    public StoreLocationProvider(StoreListPage2Model storeListPage2Model, int i) {
        this.variant = i;
        this.model = storeListPage2Model;
    }

    @Override // xq.a_2
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return this.model.getSelectedStore();
            case 1:
                StoreListPage2Model storeListPage2Model = this.model;
                Location location = (Location) storeListPage2Model.cachedLocation.b();
                // The fallback is used only when the cached value is null. If both are null the
                // result is null, and a non-Location value in either would fail the cast.
                if (location == null) {
                    return (Location) storeListPage2Model.locationLoadState.b();
                }
                return location;
            default:
                StoreListPage2Model storeListPage2Model2 = this.model;
                Location location2 = (Location) storeListPage2Model2.cachedLocation.b();
                if (location2 == null) {
                    return (Location) storeListPage2Model2.locationLoadState.b();
                }
                return location2;
        }
    }
}
