package com.transsion.tecnospot.model.product_mall

import android.content.Context
import android.content.res.AssetManager
import androidx.compose.ui.text.font.k
import androidx.compose.ui.text.font.o_2
import androidx.recyclerview.widget.d0
import androidx.room.RoomDatabase
import androidx.room.p_2
import androidx.room.q_2
import com.transsion.tecnospot.MyApp
import com.transsion.tecnospot.model.CallbackUtil
import com.transsion.tecnospot.model.UploadFileItem
import com.transsion.tecnospot.model.UserMin
import com.transsion.tecnospot.model.reportEvent
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.member.MemberUiLambda
import com.transsion.tecnospot.ui.post.PostDraftDatabase
import jq.v_2
import kotlin.NotImplementedError
import kotlin.collections.n_2
import kotlin.jvm.internal.j_2
import kotlin.text.u_2
import kotlinx.coroutines.w_2
import ur.d_2
import xq.a_2

/**
 * The type code picks the value invoke returns. Codes not listed below fall through to null at the
 * end.
 */
class ProductMallProvider(val type: Int) : a_2 {
    override fun invoke(): Any? {
        when (type) {
            0 -> {
                // Codes 0 to 5, 19 and 22 always throw, so these values must be supplied some
                // other way before anything reads them.
                throw Exception("LocalBookProductPageModel is not set")
            }
            1 -> {
                throw Exception("LocalProductCategoryPageModel is not set")
            }
            2 -> {
                throw Exception("LocalProductDetailPageModel is not set")
            }
            3 -> {
                throw Exception("LocalProductReservationListPageModel is not set")
            }
            4 -> {
                throw Exception("LocalProductSeriesPageModel is not set")
            }
            5 -> {
                throw Exception("LocalStoreListPageModel is not set")
            }
            6 -> {
                return CallbackUtil.GlobalCallbackContainer<Any>()
            }
            7 -> {
                return CallbackUtil.GlobalCallbackContainer<Any>()
            }
            // Codes 8, 9 and 17 return null rather than throwing.
            8, 9 -> return null
            // Codes 10 to 13 pair each package name with the store link used to open or install
            // that app.
            10 -> return "com.whatsapp"
            11 -> return "market://details?id=com.whatsapp"
            12 -> return "com.instagram.android"
            13 -> return "https://play.google.com/store/apps/details?id=com.instagram.android"
            14 -> {
                // Requires MyApp.instance to be set, otherwise the non-null assertion throws
                // NullPointerException.
                return TecnoIdLoginModel(MyApp.instance!!)
            }
            15 -> {
                val context: Context = MyApp.instance!!
                val assets: AssetManager = context.assets
                // Wraps one font loaded from the app assets into a single-entry list. The path is
                // relative to the assets root.
                return o_2(n_2.v0(arrayOf<androidx.compose.ui.text.font.a_2>(l8.a_2.b(assets, "vector/icon.ttf"))))
            }
            16 -> {
                val context: Context = MyApp.instance!!
                val assets: AssetManager = context.assets
                return o_2(n_2.v0(arrayOf<androidx.compose.ui.text.font.a_2>(l8.a_2.b(assets, "tossymbol.ttf"))))
            }
            17 -> return null
            18 -> return v_2.a
            19 -> {
                throw Exception("LocalAskActivityModel is not set")
            }
            20 -> return false
            21 -> return 2
            22 -> {
                throw RuntimeException("no MessagesPageModel")
            }
            23 -> return 1
            24 -> {
                // Null when nobody is logged in.
                return TecnoIdLoginModel.instance.loggedInInfo?.user
            }
            25 -> {
                // The event is reported every time this code is invoked, before the result is
                // returned.
                reportEvent("pointsmall", "redirect_click", MemberUiLambda(8))
                return v_2.a
            }
            26 -> {
                // Builds the post draft database and checks its configuration
                val app = MyApp.instance!!
                if (kotlin.text.n_2.s0("post_draft_db")) {
                    throw IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
                }
                val callbacks = ArrayList<Any>()
                val typeConverters = ArrayList<Any>()
                val journalMode = RoomDatabase.JournalMode.AUTOMATIC
                val migrationContainer = y9.b(8)
                val migrationsNotRequiredFrom = LinkedHashSet<Int>()
                val migrationStartAndEndVersions = LinkedHashSet<Int>()
                val autoMigrationSpecs = ArrayList<Any>()
                val databaseKClass = j_2.a(PostDraftDatabase::class.java)
                for (version in migrationStartAndEndVersions) {
                    if (migrationsNotRequiredFrom.contains(version)) {
                        throw IllegalArgumentException(nm.a_2.h(version,
                                "Inconsistency detected. A Migration was supplied to addMigration() that has a start or end version equal to a start version supplied to fallbackToDestructiveMigrationFrom(). Start version is: "))
                    }
                }
                val openHelperFactory = tl.a_2(10)
                if (-1L > 0L) {
                    throw IllegalArgumentException("Required value was null.")
                }
                val executor: e6.a_2 = y0.a_2.e
                // The config is built before the instance exists, because its flag set at 120 is
                // copied onto the database at 143.
                val config = androidx.room.b(app, "post_draft_db", openHelperFactory, migrationContainer, callbacks, false,
                        journalMode.resolve(app), executor, executor, null, true, false, migrationsNotRequiredFrom, null,
                        null, null, typeConverters, autoMigrationSpecs, false, null, null)
                config.v = true

                // Looks up the generated "_Impl" class of the database
                val databaseClass = te.a_2.u(databaseKClass)
                val packageName = databaseClass.getPackage()?.name ?: ""
                var canonicalName = databaseClass.canonicalName!!
                // Strips the package and its trailing dot, then turns nested-class dots into
                // underscores. For example, a.b.Outer.Inner gives Outer_Inner_Impl, which is
                // loaded as a.b.Outer_Inner_Impl.
                if (packageName.length != 0) {
                    canonicalName = canonicalName.substring(packageName.length + 1)
                }
                val implName = u_2.d0(canonicalName, '.', '_') + "_Impl"
                val instance: Any
                try {
                    // Loads through the database class's own class loader and runs static
                    // initialisers on load.
                    val implClass = Class.forName(if (packageName.length == 0) implName else "$packageName.$implName", true, databaseClass.classLoader)
                    instance = implClass.getDeclaredConstructor().newInstance()
                } catch (e: ClassNotFoundException) {
                    throw RuntimeException("Cannot find implementation for " + databaseClass.canonicalName + ". "
                            + implName + " does not exist. Is Room annotation processor correctly configured?", e)
                } catch (e: IllegalAccessException) {
                    throw RuntimeException("Cannot access the constructor " + databaseClass.canonicalName, e)
                } catch (e: InstantiationException) {
                    throw RuntimeException("Failed to create an instance of " + databaseClass.canonicalName, e)
                }
                val database = instance as q_2
                database.j = config.v
                var openDelegate: d0?
                try {
                    // A NotImplementedError from c() is treated as having no open delegate.
                    openDelegate = database.c()
                } catch (e: NotImplementedError) {
                    openDelegate = null
                }
                if (openDelegate == null) {
                    p_2(config, k(database, 2))
                    throw NullPointerException()
                }
                // database.e must be set here, because it is read again when walking the helper
                // chain at 229 and 234.
                database.e = p_2(config, openDelegate)
                database.f = database.b()

                // Matches the required auto migration specs against the configured ones
                val autoMigrationSpecMap = LinkedHashMap<Any?, Any?>()
                val requiredSpecs = database.e()
                val specs = config.r
                val specCount = specs.size
                val usedSpecs = BooleanArray(specCount)
                // Each required spec is matched by class against the configured specs, searching
                // from the last. A later duplicate therefore wins, and the earlier copy stays
                // unmarked and is rejected below.
                for (required in requiredSpecs) {
                    val specClass = required as dr.c_2
                    var foundIndex = -1
                    for (index in specs.size - 1 downTo 0) {
                        if ((specClass as kotlin.jvm.internal.b).g(specs[index])) {
                            usedSpecs[index] = true
                            foundIndex = index
                            break
                        }
                    }
                    if (foundIndex < 0) {
                        throw IllegalArgumentException("A required auto migration spec (" + (specClass as kotlin.jvm.internal.b).e()
                                + ") is missing in the database configuration.")
                    }
                    autoMigrationSpecMap[specClass] = specs[foundIndex]
                }
                // Every configured spec must have been claimed by some required spec. Any leftover
                // fails the build.
                for (index in specs.size - 1 downTo 0) {
                    if (index >= specCount || !usedSpecs[index]) {
                        throw IllegalArgumentException("Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder.")
                    }
                }
                val autoMigrations = database.a(autoMigrationSpecMap).iterator()
                // This list must be empty, since its first entry is turned into the thrown error.
                if (autoMigrations.hasNext()) {
                    throw nm.a_2.e(autoMigrations)
                }

                // Matches the required type converters against the configured ones
                val requiredConverters = database.f()
                val converters = config.q
                val usedConverters = BooleanArray(converters.size)
                // Converters are matched the same way, per owning class, and stored in database.i
                // keyed by converter class. One converter may serve several owners.
                for (entry in requiredConverters.entries) {
                    val ownerClass = entry.key as dr.c_2
                    for (converter in entry.value as List<*>) {
                        val converterClass = converter as dr.c_2
                        var foundIndex = -1
                        for (index in converters.size - 1 downTo 0) {
                            if ((converterClass as kotlin.jvm.internal.b).g(converters[index])) {
                                usedConverters[index] = true
                                foundIndex = index
                                break
                            }
                        }
                        if (foundIndex < 0) {
                            throw IllegalArgumentException("A required type converter (" + (converterClass as kotlin.jvm.internal.b).e()
                                    + ") for " + (ownerClass as kotlin.jvm.internal.b).e()
                                    + " is missing in the database configuration.")
                        }
                        database.i.put(converterClass, converters[foundIndex])
                    }
                }
                // A configured converter that no owner asked for fails the build.
                for (index in converters.size - 1 downTo 0) {
                    if (!usedConverters[index]) {
                        throw IllegalArgumentException(androidx.privacysandbox.ads.adservices.java.internal.a_2.l(converters[index],
                                "Unexpected type converter ",
                                ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder."))
                    }
                }

                database.c = config.h_2
                database.d = androidx.room.v_2(config.i)
                // Queries run on a dispatcher made from database.c.
                val queryDispatcher: w_2 = kotlinx.coroutines.d0.m(database.c)
                database.a = kotlinx.coroutines.d0.b(ob.h.R(kotlinx.coroutines.d0.c(), queryDispatcher))
                val scopeContext: nq.g_2 = database.a.a
                // Adding a dispatcher to a coroutine context replaces the one already there, so
                // database.b runs on database.d's dispatcher instead.
                database.b = scopeContext.plus(kotlinx.coroutines.d0.m(database.d))

                // Walks the open helper's delegate chain looking for specific helper types
                var openHelper: d8.b? = database.e.c()
                // Unwraps androidx.room.c_2 layers until an x7.b is found. Any other type ends the
                // search with null.
                while (openHelper != null && openHelper !is x7.b) {
                    openHelper = if (openHelper is androidx.room.c_2) openHelper.delegate else null
                }
                val unwrappedHelper = openHelper as x7.b?
                var secondaryHelper: d8.b? = database.e.c()
                // The same walk, this time looking for x7.a_2.
                while (secondaryHelper != null && secondaryHelper !is x7.a_2) {
                    secondaryHelper = if (secondaryHelper is androidx.room.c_2) secondaryHelper.delegate else null
                }
                val unwrappedSecondaryHelper = secondaryHelper as x7.a_2?
                return database as PostDraftDatabase
            }
            27 -> {
                // Codes 27 and 28 each return a new wrapper around the item type's serializer.
                return d_2(UserMin.serializer(), 0)
            }
            28 -> {
                return d_2(UploadFileItem.serializer(), 0)
            }
        }
        return null
    }
}
