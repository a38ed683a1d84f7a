/*
 * Members an optimiser merged into PalmHttpClient from unrelated classes: a ViewPager2 page
 * transformer, type and colour evaluators and a gradient colour-stop parser, each reading the one
 * int field (serverMode there), with the constructors that set it. Nothing calls them; moved out of
 * PalmHttpClient so the account SDK's HTTP client compiles. They stand on obfuscated and missing
 * names and stay on the staging list.
 */
package app.palm.http;

import android.content.Context;
import android.graphics.Color;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import math.ec.ThemeState;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.parser.moshi.JsonReader$Token;
import com.transsion.palmsdk.PalmConstants;
import com.transsion.palmsdk.exception.PalmServerException;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import org.json.JSONException;
import org.json.JSONObject;
import app.core.CoreUtils;
import app.log.PalmUtils;
import gslb.GslbHelper;
import util.MathUtils;
import math.ec.TypeEvaluator;
import math.ec.TypeValue;
import server.ServerModeProvider;
import color.CloudDataQuery;
import color.ColorEvaluator;
import gradient.GradientColors;
import config.ServerConfig;

/**
 * The single int field means something different to each interface: an offset factor in
 * transformPage, the ThemeState value in withServerMode, and the colour stop count in
 * parseColorStops, which may also overwrite it.
 */
public final class MergedIntoPalmHttpClient implements androidx.viewpager2.widget.k, TypeEvaluator, ColorEvaluator, ServerConfig {
    public int serverMode;

    /**
     * The byte only selects this overload; value is stored as given.
     */
    public MergedIntoPalmHttpClient(byte marker, int value) {
        serverMode = value;
    }

    /** Kind 4 takes the mode from ServerModeProvider. */
    public MergedIntoPalmHttpClient(int kind, boolean flag) {
        // Every other kind takes PalmConstants.SERVER_MODE.
        switch (kind) {
            case 4:
                serverMode = ServerModeProvider.getMode();
                return;
            default:
                serverMode = PalmConstants.SERVER_MODE;
                return;
        }
    }

    /**
     * Returns 0 whatever the arguments.
     */
    @Override // color.ColorEvaluator
    public int getFlags(Context context, String name, boolean flag) {
        return 0;
    }

    /**
     * Offsets the page by position times serverMode. With 20 and position -0.5 the offset is -10,
     * giving translationY -10 when the orientation is not 0, translationX +10 when g.H() returns
     * 1, and translationX -10 otherwise.
     */
    @Override // androidx.viewpager2.widget.k
    public void transformPage(View view, float position) {
        // The page must sit in a RecyclerView inside a ViewPager2, or the check below throws.
        ViewParent parent = view.getParent();
        ViewParent grandParent = parent.getParent();
        if (!(parent instanceof RecyclerView) || !(grandParent instanceof ViewPager2)) {
            throw new IllegalStateException("Expected the page view to be managed by a ViewPager2 instance.");
        }
        ViewPager2 viewPager2 = (ViewPager2) grandParent;
        float offset = position * this.serverMode;
        if (viewPager2.getOrientation() != 0) {
            view.setTranslationY(offset);
        } else if (viewPager2.g.H() == 1) {
            view.setTranslationX(-offset);
        } else {
            view.setTranslationX(offset);
        }
    }

    /**
     * Returns the field whatever the arguments.
     */
    @Override // color.ColorEvaluator
    public int getServerMode(Context context, String name) {
        return this.serverMode;
    }

    /**
     * Reuses the given value when it is a ThemeState already holding serverMode, and otherwise
     * returns a new ThemeState, leaving the input untouched. With serverMode 2, a state of 2
     * returns itself and a state of 3 gets a new one.
     */
    @Override // math.ec.TypeEvaluator
    public TypeValue withServerMode(TypeValue typeValue) {
        int mode = this.serverMode;
        ThemeState themeState = typeValue instanceof ThemeState ? (ThemeState) typeValue : null;
        if (themeState != null && themeState.value == mode) {
            return themeState;
        }
        ThemeState newState = new ThemeState();
        newState.value = mode;
        return newState;
    }

    /**
     * Reads a flat list of floats, optionally inside a JSON array. serverMode is the colour stop
     * count, and -1 means derive it. Each colour stop takes four values, and any later values form
     * position and opacity pairs. Without pairs the colour stops are returned; with them, the
     * result has one stop at each distinct position of either kind, carrying both colour and
     * alpha.
     */
    @Override // config.ServerConfig
    public Object parseColorStops(JsonReader reader, float scale) {
        ArrayList values = new ArrayList();
        boolean isArray = reader.K() == JsonReader$Token.BEGIN_ARRAY;
        if (isArray) {
            reader.a();
        }
        while (reader.q()) {
            values.add(Float.valueOf((float) reader.A()));
        }
        // a single stop starting at position 1 is expanded into two stops
        if (values.size() == 4 && ((Float) values.get(0)).floatValue() == 1.0f) {
            values.set(0, Float.valueOf(0.0f));
            values.add(Float.valueOf(1.0f));
            values.add((Float) values.get(1));
            values.add((Float) values.get(2));
            values.add((Float) values.get(3));
            this.serverMode = 2;
        }
        if (isArray) {
            reader.h();
        }
        // Integer division: 10 values give 2 colour stops, leaving one opacity pair.
        if (this.serverMode == -1) {
            this.serverMode = values.size() / 4;
        }
        int colorCount = this.serverMode;
        float[] positions = new float[colorCount];
        int[] colors = new int[colorCount];
        int index = 0;
        // red and green carry from components 1 and 2 to component 3, which writes the colour.
        // Each value from 0 to 1 scales to 0 to 255 with truncation, so 0.5 gives 127.
        int red = 0;
        int green = 0;
        // each color stop is four values: position, red, green, blue
        while (true) {
            if (index >= this.serverMode * 4) {
                break;
            }
            int stop = index / 4;
            double value = ((Float) values.get(index)).floatValue();
            int component = index % 4;
            if (component == 0) {
                if (stop > 0) {
                    float current = (float) value;
                    // keep positions strictly increasing
                    if (positions[stop - 1] >= current) {
                        positions[stop] = current + 0.01f;
                    } else {
                        positions[stop] = (float) value;
                    }
                } else {
                    positions[stop] = (float) value;
                }
            } else if (component != 1) {
                if (component != 2) {
                    if (component == 3) {
                        // Colour stops start fully opaque; opacity is applied only in the merge
                        // below.
                        colors[stop] = Color.argb(255, red, green, (int) (value * 255.0d));
                    }
                } else {
                    green = (int) (value * 255.0d);
                }
            } else {
                red = (int) (value * 255.0d);
            }
            index++;
        }
        GradientColors gradientColors = new GradientColors(positions, colors);
        if (values.size() > this.serverMode * 4) {
            // the remaining values are opacity stops: position, opacity
            int opacityCount = (values.size() - (this.serverMode * 4)) / 2;
            float[] opacityPositions = new float[opacityCount];
            float[] opacities = new float[opacityCount];
            int opacityIndex = 0;
            for (int i = this.serverMode * 4; i < values.size(); i++) {
                // The start index serverMode × 4 is even, so even indexes hold positions and odd
                // ones hold opacities.
                if (i % 2 == 0) {
                    opacityPositions[opacityIndex] = ((Float) values.get(i)).floatValue();
                } else {
                    opacities[opacityIndex] = ((Float) values.get(i)).floatValue();
                    opacityIndex++;
                }
            }
            float[] mergedPositions = gradientColors.positions;
            // With no colour stops, the opacity positions are used alone.
            if (mergedPositions.length == 0) {
                mergedPositions = opacityPositions;
            } else if (opacityCount != 0) {
                // merge both sorted position arrays, dropping duplicates
                int mergedLength = mergedPositions.length + opacityCount;
                float[] merged = new float[mergedLength];
                int duplicates = 0;
                int colorPos = 0;
                int opacityPos = 0;
                // NaN marks an exhausted array and compares false, so the other array's value is
                // taken. Colour stops [0, 1] and opacity stops [0, 0.5] fill [0, 0.5, 1, NaN] with
                // one duplicate, trimmed below to [0, 0.5, 1].
                for (int i = 0; i < mergedLength; i++) {
                    float colorPosition = colorPos < mergedPositions.length ? mergedPositions[colorPos] : Float.NaN;
                    float opacityPosition = opacityPos < opacityCount ? opacityPositions[opacityPos] : Float.NaN;
                    if (Float.isNaN(opacityPosition) || colorPosition < opacityPosition) {
                        merged[i] = colorPosition;
                        colorPos++;
                    } else if (Float.isNaN(colorPosition) || opacityPosition < colorPosition) {
                        merged[i] = opacityPosition;
                        opacityPos++;
                    } else {
                        merged[i] = colorPosition;
                        colorPos++;
                        opacityPos++;
                        duplicates++;
                    }
                }
                // Each duplicate leaves one unused slot at the end, and the copy drops those
                // slots.
                if (duplicates == 0) {
                    mergedPositions = merged;
                } else {
                    mergedPositions = Arrays.copyOf(merged, mergedLength - duplicates);
                }
            }
            int mergedCount = mergedPositions.length;
            int[] mergedColors = new int[mergedCount];
            for (int i = 0; i < mergedCount; i++) {
                float position = mergedPositions[i];
                // A found position gives its stop index; a missing one gives a negative insertion
                // point.
                int colorIndex = Arrays.binarySearch(positions, position);
                int opacityStop = Arrays.binarySearch(opacityPositions, position);
                if (colorIndex >= 0 && opacityStop <= 0) {
                    // a color stop: take its color and interpolate the opacity
                    int color = colors[colorIndex];
                    // With one opacity stop, or a position at or before the first, the first
                    // opacity applies: 0.8 gives alpha (int)(0.8 × 255) = 204.
                    if (opacityCount < 2 || position <= opacityPositions[0]) {
                        mergedColors[i] = Color.argb((int) (opacities[0] * 255.0f), Color.red(color), Color.green(color), Color.blue(color));
                    } else {
                        int j = 1;
                        while (true) {
                            if (j >= opacityCount) {
                                // The continue needs j below count - 1, so the loop breaks by then
                                // and this throw is not reached.
                                throw new IllegalArgumentException("Unreachable code.");
                            }
                            float stopPosition = opacityPositions[j];
                            // Stops at the first opacity stop at or past the position, or else at
                            // the last stop. At or past the chosen stop, its opacity applies;
                            // otherwise the opacity is interpolated by the fraction between the
                            // two stops, e.g. 0.5 for 0.25 between 0 and 0.5.
                            if (stopPosition < position && j != opacityCount - 1) {
                                j++;
                                continue;
                            }
                            float opacity;
                            if (stopPosition <= position) {
                                opacity = opacities[j];
                            } else {
                                int previous = j - 1;
                                float previousPosition = opacityPositions[previous];
                                opacity = MathUtils.lerp(opacities[previous], opacities[j], (position - previousPosition) / (stopPosition - previousPosition));
                            }
                            mergedColors[i] = Color.argb((int) (opacity * 255.0f), Color.red(color), Color.green(color), Color.blue(color));
                            break;
                        }
                    }
                } else {
                    // an opacity stop: take its opacity and interpolate the color
                    if (opacityStop < 0) {
                        // An insertion point -(i + 1) is turned back into i: -3 becomes 2.
                        opacityStop = -(opacityStop + 1);
                    }
                    float opacity = opacities[opacityStop];
                    // With one colour, or a position at the first colour stop, colors[0] is taken
                    // unchanged, with the full alpha set above.
                    if (colorCount < 2 || position == positions[0]) {
                        mergedColors[i] = colors[0];
                    } else {
                        int j = 1;
                        while (true) {
                            if (j >= colorCount) {
                                throw new IllegalArgumentException("Unreachable code.");
                            }
                            float stopPosition = positions[j];
                            if (stopPosition < position && j != colorCount - 1) {
                                j++;
                                continue;
                            }
                            // At or past the last colour stop, that colour takes the opacity.
                            if (j == colorCount - 1 && position >= stopPosition) {
                                mergedColors[i] = Color.argb((int) (opacity * 255.0f), Color.red(colors[j]), Color.green(colors[j]), Color.blue(colors[j]));
                                break;
                            }
                            int previous = j - 1;
                            float previousPosition = positions[previous];
                            int nextColor = colors[j];
                            // The fraction locates the position between the two colour stops, e.g.
                            // 0.5 at 0.5 between 0 and 1; the blend's alpha is then replaced by
                            // the opacity.
                            int blended = CloudDataQuery.interpolateColor(colors[previous], nextColor, (position - previousPosition) / (stopPosition - previousPosition));
                            mergedColors[i] = Color.argb((int) (opacity * 255.0f), Color.red(blended), Color.green(blended), Color.blue(blended));
                            break;
                        }
                    }
                }
            }
            return new GradientColors(mergedPositions, mergedColors);
        }
        return gradientColors;
    }
}
