/*
 * Handles a window layout update passed in as an Object, logs it, and records fold information
 * from only the first display feature in the shared ScreenState fields. The screen type is filled
 * in once, by reading the feature's private type field and then that type's description through
 * reflection. It is also saved under "_scr_type" when Analytics.appContext is set. Every call with
 * at least one feature then recomputes ScreenState.foldState from the feature's state and
 * orientation.
 */
package analytics;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.window.layout.HardwareFoldingFeature;
import androidx.window.layout.c_2;
import androidx.window.layout.d_2;
import androidx.window.layout.e_2;
import androidx.window.layout.g_2;
import androidx.window.layout.m_2;

import app.pool2.WindowLayoutConsumer;
import app.util6.ConfigHolder;
import logger.Logger2;
import screen.ScreenState;

import java.lang.reflect.Field;

public final class FoldStateListener implements WindowLayoutConsumer {
    @Override
    public final void accept(Object value) {
        m_2 layoutInfo = (m_2) value;
        c_2 h = c_2.b;
        c_2 v = c_2.c;
        Logger2.log(" \n------------------------------------------------------------\nLayoutStateChangeCallback accept : " + layoutInfo + "\n------------------------------------------------------------\n");
        // An empty feature list leaves both ScreenState fields unchanged, and any features after
        // the first are ignored.
        if (layoutInfo.a.size() > 0) {
            e_2 feature = (e_2) layoutInfo.a.get(0);
            if (feature != null) {
                // This runs only while screenType is empty, so a type whose description is empty
                // makes this lookup repeat on every callback.
                if (TextUtils.isEmpty(ScreenState.screenType)) {
                    String scrType = "";

                    // Read the fold type's description from the hardware feature via reflection
                    try {
                        Object fType = null;
                        Field[] fields = HardwareFoldingFeature.class.getDeclaredFields();
                        int fieldCount = fields.length;
                        int index = 0;

                        // The loop scans declared fields by name; if none is called "type", fType
                        // stays null and scrType stays empty.
                        while (index < fieldCount) {
                            Field field = fields[index];
                            if (field.getName().equals("type")) {
                                field.setAccessible(true);
                                fType = field.get(feature);
                                break;
                            }

                            ++index;
                        }

                        if (fType != null) {
                            g_2 typeCompanion = HardwareFoldingFeature.Type.Companion;
                            Field[] typeFields = HardwareFoldingFeature.Type.class.getDeclaredFields();
                            int typeFieldCount = typeFields.length;

                            for (int typeIndex = 0; typeIndex < typeFieldCount; ++typeIndex) {
                                Field field = typeFields[typeIndex];
                                if (field.getName().equals("description")) {
                                    field.setAccessible(true);
                                    // The cast can yield null, which the assignment below turns
                                    // into an empty string.
                                    scrType = (String) field.get(fType);
                                    break;
                                }
                            }
                        }
                    } catch (IllegalAccessException e) {
                        Logger2.logError(Log.getStackTraceString(e));
                    }

                    ScreenState.screenType = scrType != null ? scrType : "";
                    Context appContext = Analytics.appContext;
                    if (appContext != null) {
                        ConfigHolder.getInstance(appContext).putString("_scr_type", ScreenState.screenType);
                    }
                }

                d_2 state = feature.getState();
                d_2 secondState = d_2.c;
                // The state is compared with d_2.c and d_2.b, and the orientation with c_2.c (held
                // in v) and c_2.b (held in h). d_2.c with v gives "4" and d_2.c with h gives "5".
                if (state == secondState && feature.getOrientation() == v) {
                    ScreenState.foldState = "4";
                } else if (feature.getState() == secondState && feature.getOrientation() == h) {
                    ScreenState.foldState = "5";
                } else {
                    state = feature.getState();
                    d_2 firstState = d_2.b;
                    // d_2.b with h gives "2" and d_2.b with v gives "3". Any other pairing,
                    // including any other state, falls through to "1".
                    if (state == firstState && feature.getOrientation() == h) {
                        ScreenState.foldState = "2";
                    } else if (feature.getState() == firstState && feature.getOrientation() == v) {
                        ScreenState.foldState = "3";
                    } else {
                        ScreenState.foldState = "1";
                    }
                }
            }

        }
    }
}
