/*
 * Exposes one lazily created Room database through Companion.getDatabase. The first call runs the
 * ProductMallProvider(26) initializer, and later calls return the cached value cast to
 * PostDraftDatabase.
 */
package com.transsion.tecnospot.ui.post;

import androidx.room.RoomDatabase;

import com.transsion.tecnospot.model.product_mall.ProductMallProvider;

public abstract class PostDraftDatabase extends RoomDatabase {
    public static final kotlin.Lazy<Object> lazyDatabase = kotlin.LazyKt.lazy(new ProductMallProvider(26));

    public abstract static class Companion {
        public static PostDraftDatabase getDatabase() {
            return (PostDraftDatabase) PostDraftDatabase.lazyDatabase.getValue();
        }
    }

    public abstract PostDraftDao draftDao();
}
