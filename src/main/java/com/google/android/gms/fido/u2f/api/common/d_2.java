/*
 * Rebuilds an object from a Parcel for one of many types, picked by the integer fixed at
 * construction, so a single Parcelable.Creator class serves every listed type. Most branches walk
 * a framed object: readObjectHeader gives an end position, and each loop turn reads an int header,
 * keeps its low 16 bits through a char cast as the field id, and lets the matching
 * ParcelFieldReader call consume that field's value. After the loop, enforceEnd is called with
 * that end position. Unknown ids go to skipField, fields never seen keep their initial values, and
 * a field seen twice keeps its last value. A few branches hand the Parcel to the target type's own
 * constructor or read raw ints instead, and newArray must stay in step with createFromParcel index
 * for index.
 */
package com.google.android.gms.fido.u2f.api.common;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import parcel.ParcelFieldReader;

import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.internal.auth.zzav;
import com.google.android.gms.internal.auth.zzaz;
import com.google.android.gms.internal.auth.zzbw;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Cap;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.FeatureStyle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.StampStyle;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.maps.model.StreetViewPanoramaLink;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;
import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;
import com.google.android.gms.maps.model.StrokeStyle;
import com.google.android.gms.maps.model.StyleSpan;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.android.gms.measurement.internal.zzaj;
import com.google.android.gms.measurement.internal.zzbc;
import com.google.android.gms.measurement.internal.zzbd;
import com.google.android.gms.measurement.internal.zzo;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;
import com.google.android.material.internal.ParcelableSparseIntArray;
import com.luck.picture.lib.entity.LocalMedia;
import com.transsion.athena.data.AppIdData;
import com.transsion.athena.data.TrackDataWrapper;

import java.util.ArrayList;

/**
 * Implements the raw Parcelable.Creator interface with no type argument, so both methods return
 * Object or Object[] and the caller casts the result to whatever type a selects.
 */
public final class d_2 implements Parcelable.Creator {
    /**
     * Selector that is set once and never changes: 0 to 28 each choose a specific type in both
     * switches, and every other value, negative ones included, falls to the ParcelImpl default.
     */
    public final int a;

    /**
     * Accepts any int without checking it; an out-of-range value does not fail here, it only makes
     * both methods produce ParcelImpl.
     */
    public d_2(int i) {
        this.a = i;
    }

    /**
     * The branch is chosen only by a, never by the data, so a parcel written for another type
     * would be read with this type's layout.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.a) {

            // Rebuilds RegisterRequestParams; the Integer and Double locals are boxed, so when
            // field 2 or 3 is absent the constructor receives null rather than zero.
            case 0: {
                // end is the position where this object's fields stop; the loop below compares
                // dataPosition with it before every header, so reading goes field by field until
                // that position is reached or passed.
                int end = ParcelFieldReader.readObjectHeader(parcel);
                Integer num = null;
                Double d = null;
                Uri uri = null;
                ArrayList registerRequests = null;
                ArrayList registeredKeys = null;
                ChannelIdValue channelIdValue = null;
                String str = null;
                // If end is already reached, the loop body never runs and the constructor gets
                // only the initial nulls declared above.
                while (parcel.dataPosition() < end) {
                    // The full header int, not just the id, is passed to each reader call below,
                    // so the header must be read before any value of its field.
                    int header = parcel.readInt();
                    // Casting to char keeps the low 16 bits: for example, header 0x00100005
                    // becomes 5 and selects the RegisterRequest list below.
                    switch ((char) header) {
                        case 2:
                            num = ParcelFieldReader.readIntObject(parcel, header);
                            break;
                        case 3:
                            d = ParcelFieldReader.readDoubleObject(parcel, header);
                            break;
                        case 4:
                            uri = (Uri) ParcelFieldReader.readParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 5:
                            registerRequests = ParcelFieldReader.readTypedList(parcel, header, RegisterRequest.CREATOR);
                            break;
                        case 6:
                            registeredKeys = ParcelFieldReader.readTypedList(parcel, header, RegisteredKey.CREATOR);
                            break;
                        case 7:
                            channelIdValue = (ChannelIdValue) ParcelFieldReader.readParcelable(parcel, header, ChannelIdValue.CREATOR);
                            break;
                        case 8:
                            str = ParcelFieldReader.readString(parcel, header);
                            break;
                        default:
                            // Ids with no case here, such as 1, are handed to skipField so the
                            // loop can go on to the next header.
                            ParcelFieldReader.skipField(parcel, header);
                            break;
                    }
                }
                // Runs only after the loop has stopped at or past end, with the same end value
                // read at the start of this branch.
                ParcelFieldReader.enforceEnd(parcel, end);
                // Here the arguments follow field ids 2 to 8 in order; the constructor's parameter
                // order, not the order of declarations, decides where each local must go.
                return new RegisterRequestParams(num, d, uri, registerRequests, registeredKeys, channelIdValue, str);
            }
            // Rebuilds RegisteredKey from a KeyHandle at id 2 and two strings at ids 3 and 4; any
            // of them stays null when its field is absent.
            case 1: {
                int end = ParcelFieldReader.readObjectHeader(parcel);
                KeyHandle keyHandle = null;
                String firstString = null;
                String secondString = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            keyHandle = (KeyHandle) ParcelFieldReader.readParcelable(parcel, header, KeyHandle.CREATOR);
                            break;
                        case 3:
                            firstString = ParcelFieldReader.readString(parcel, header);
                            break;
                        case 4:
                            secondString = ParcelFieldReader.readString(parcel, header);
                            break;
                        default:
                            ParcelFieldReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelFieldReader.enforceEnd(parcel, end);
                // firstString comes from id 3 and secondString from id 4; swapping them would swap
                // the two constructor parameters they fill.
                return new RegisteredKey(keyHandle, firstString, secondString);
            }
            // Rebuilds SignResponseData from three byte arrays at ids 2, 4 and 5 and one string at
            // id 3, all null when absent.
            case 2: {
                int end = ParcelFieldReader.readObjectHeader(parcel);
                byte[] firstBytes = null;
                String str = null;
                byte[] secondBytes = null;
                byte[] thirdBytes = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            firstBytes = ParcelFieldReader.readByteArray(parcel, header);
                            break;
                        case 3:
                            str = ParcelFieldReader.readString(parcel, header);
                            break;
                        case 4:
                            secondBytes = ParcelFieldReader.readByteArray(parcel, header);
                            break;
                        case 5:
                            thirdBytes = ParcelFieldReader.readByteArray(parcel, header);
                            break;
                        default:
                            ParcelFieldReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelFieldReader.enforceEnd(parcel, end);
                // Arguments go in ascending id order: bytes from 2, the string from 3, then bytes
                // from 4 and 5.
                return new SignResponseData(firstBytes, str, secondBytes, thirdBytes);
            }
            // Unlike the branches above, this one reads field id 1; the two plain ints start at 0,
            // so an absent id 1 or 3 yields 0, and the string from id 2 stays null.
            case 3: {
                int end = ParcelFieldReader.readObjectHeader(parcel);
                int firstInt = 0;
                String str = null;
                int secondInt = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            firstInt = ParcelFieldReader.readInt(parcel, header);
                            break;
                        case 2:
                            str = ParcelFieldReader.readString(parcel, header);
                            break;
                        case 3:
                            secondInt = ParcelFieldReader.readInt(parcel, header);
                            break;
                        default:
                            ParcelFieldReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelFieldReader.enforceEnd(parcel, end);
                return new zzav(firstInt, str, secondInt);
            }
            // str is declared before intValue, but id 1 fills intValue and id 2 fills str, and the
            // constructor takes them in id order with the byte array from id 3 last.
            case 4: {
                int end = ParcelFieldReader.readObjectHeader(parcel);
                String str = null;
                int intValue = 0;
                byte[] bytes = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            intValue = ParcelFieldReader.readInt(parcel, header);
                            break;
                        case 2:
                            str = ParcelFieldReader.readString(parcel, header);
                            break;
                        case 3:
                            bytes = ParcelFieldReader.readByteArray(parcel, header);
                            break;
                        default:
                            ParcelFieldReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelFieldReader.enforceEnd(parcel, end);
                return new zzaz(intValue, str, bytes);
            }
            // Two-field branch: id 1 is a plain int defaulting to 0, id 2 a string defaulting to
            // null; the constructor takes the int first.
            case 5: {
                int end = ParcelFieldReader.readObjectHeader(parcel);
                String str = null;
                int intValue = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            intValue = ParcelFieldReader.readInt(parcel, header);
                            break;
                        case 2:
                            str = ParcelFieldReader.readString(parcel, header);
                            break;
                        default:
                            ParcelFieldReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelFieldReader.enforceEnd(parcel, end);
                return new zzbw(intValue, str);
            }
            // Both floats start at 0.0f, so a parcel holding only id 2 = 30.0 yields
            // StreetViewPanoramaOrientation(30.0f, 0.0f).
            case 6: {
                int end = ParcelFieldReader.readObjectHeader(parcel);
                float firstFloat = 0.0f;
                float secondFloat = 0.0f;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            firstFloat = ParcelFieldReader.readFloat(parcel, header);
                            break;
                        case 3:
                            secondFloat = ParcelFieldReader.readFloat(parcel, header);
                            break;
                        default:
                            ParcelFieldReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelFieldReader.enforceEnd(parcel, end);
                return new StreetViewPanoramaOrientation(firstFloat, secondFloat);
            }
            // Declarations are not in id order: the float at id 2 is passed first, then ints from
            // 3 and 4, the boolean from 5 and the StampStyle from 6.
            case 7: {
                int end = ParcelFieldReader.readObjectHeader(parcel);
                StampStyle stampStyle = null;
                int firstInt = 0;
                int secondInt = 0;
                boolean flag = false;
                float floatValue = 0.0f;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            floatValue = ParcelFieldReader.readFloat(parcel, header);
                            break;
                        case 3:
                            firstInt = ParcelFieldReader.readInt(parcel, header);
                            break;
                        case 4:
                            secondInt = ParcelFieldReader.readInt(parcel, header);
                            break;
                        case 5:
                            flag = ParcelFieldReader.readBoolean(parcel, header);
                            break;
                        case 6:
                            stampStyle = (StampStyle) ParcelFieldReader.readParcelable(parcel, header, StampStyle.CREATOR);
                            break;
                        default:
                            ParcelFieldReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelFieldReader.enforceEnd(parcel, end);
                // Example: a parcel with only id 3 = 5 produces StrokeStyle(0.0f, 5, 0, false,
                // null).
                return new StrokeStyle(floatValue, firstInt, secondInt, flag, stampStyle);
            }
            // bytes is declared first but read from id 4 and passed last; an empty object gives
            // Tile(0, 0, null).
            case 8: {
                int end = ParcelFieldReader.readObjectHeader(parcel);
                byte[] bytes = null;
                int firstInt = 0;
                int secondInt = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            firstInt = ParcelFieldReader.readInt(parcel, header);
                            break;
                        case 3:
                            secondInt = ParcelFieldReader.readInt(parcel, header);
                            break;
                        case 4:
                            bytes = ParcelFieldReader.readByteArray(parcel, header);
                            break;
                        default:
                            ParcelFieldReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelFieldReader.enforceEnd(parcel, end);
                return new Tile(firstInt, secondInt, bytes);
            }
            // Four LatLng values come from ids 2 to 5 and the bounds from id 6; each is read
            // through its own CREATOR and stays null when missing.
            case 9: {
                int end = ParcelFieldReader.readObjectHeader(parcel);
                LatLng firstLatLng = null;
                LatLng secondLatLng = null;
                LatLng thirdLatLng = null;
                LatLng fourthLatLng = null;
                LatLngBounds latLngBounds = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            firstLatLng = (LatLng) ParcelFieldReader.readParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        case 3:
                            secondLatLng = (LatLng) ParcelFieldReader.readParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        case 4:
                            thirdLatLng = (LatLng) ParcelFieldReader.readParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        case 5:
                            fourthLatLng = (LatLng) ParcelFieldReader.readParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        case 6:
                            latLngBounds = (LatLngBounds) ParcelFieldReader.readParcelable(parcel, header, LatLngBounds.CREATOR);
                            break;
                        default:
                            ParcelFieldReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelFieldReader.enforceEnd(parcel, end);
                // Constructor order matches ids 2 to 6, so the four LatLng locals must keep their
                // first-to-fourth order.
                return new VisibleRegion(firstLatLng, secondLatLng, thirdLatLng, fourthLatLng, latLngBounds);
            }
            // Rebuilds CircleOptions from nine fields at ids 2 to 10; numbers default to zero,
            // flags to false and the LatLng and list to null.
            case 10: {
                int end = ParcelFieldReader.readObjectHeader(parcel);
                LatLng latLng = null;
                ArrayList patternItems = null;
                int firstInt = 0;
                int secondInt = 0;
                boolean firstFlag = false;
                boolean secondFlag = false;
                float firstFloat = 0.0f;
                float secondFloat = 0.0f;
                double doubleValue = 0.0d;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            latLng = (LatLng) ParcelFieldReader.readParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        case 3:
                            doubleValue = ParcelFieldReader.readDouble(parcel, header);
                            break;
                        case 4:
                            firstFloat = ParcelFieldReader.readFloat(parcel, header);
                            break;
                        case 5:
                            firstInt = ParcelFieldReader.readInt(parcel, header);
                            break;
                        case 6:
                            secondInt = ParcelFieldReader.readInt(parcel, header);
                            break;
                        case 7:
                            secondFloat = ParcelFieldReader.readFloat(parcel, header);
                            break;
                        case 8:
                            firstFlag = ParcelFieldReader.readBoolean(parcel, header);
                            break;
                        case 9:
                            secondFlag = ParcelFieldReader.readBoolean(parcel, header);
                            break;
                        case 10:
                            patternItems = ParcelFieldReader.readTypedList(parcel, header, PatternItem.CREATOR);
                            break;
                        default:
                            ParcelFieldReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelFieldReader.enforceEnd(parcel, end);
                // Arguments follow ascending id: LatLng 2, double 3, float 4, ints 5 and 6, float
                // 7, flags 8 and 9, pattern list 10.
                return new CircleOptions(latLng, doubleValue, firstFloat, firstInt, secondInt, secondFloat, firstFlag, secondFlag, patternItems);
            }
            // All four values are boxed and stay null when their id (1 to 4) is absent, so the
            // constructor can tell a missing value from zero.
            case 11: {
                int end = ParcelFieldReader.readObjectHeader(parcel);
                Integer firstInteger = null;
                Integer secondInteger = null;
                Float firstFloat = null;
                Float secondFloat = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            firstInteger = ParcelFieldReader.readIntObject(parcel, header);
                            break;
                        case 2:
                            secondInteger = ParcelFieldReader.readIntObject(parcel, header);
                            break;
                        case 3:
                            firstFloat = ParcelFieldReader.readFloatObject(parcel, header);
                            break;
                        case 4:
                            secondFloat = ParcelFieldReader.readFloatObject(parcel, header);
                            break;
                        default:
                            ParcelFieldReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelFieldReader.enforceEnd(parcel, end);
                return new FeatureStyle(firstInteger, secondInteger, firstFloat, secondFloat);
            }
            // firstLatLng is declared before the header is read, which changes nothing, since it
            // is only assigned inside the loop.
            case 12: {
                LatLng firstLatLng = null;
                int end = ParcelFieldReader.readObjectHeader(parcel);
                LatLng secondLatLng = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            firstLatLng = (LatLng) ParcelFieldReader.readParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        case 3:
                            secondLatLng = (LatLng) ParcelFieldReader.readParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        default:
                            ParcelFieldReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelFieldReader.enforceEnd(parcel, end);
                // id 2 supplies the first constructor argument and id 3 the second; both are null
                // if absent.
                return new LatLngBounds(firstLatLng, secondLatLng);
            }
            // Single-field branch written as an if/else: id 2 is read as the string, any other id
            // goes to skipField, the same effect as a switch with one case.
            case 13: {
                int end = ParcelFieldReader.readObjectHeader(parcel);
                String str = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 2) {
                        ParcelFieldReader.skipField(parcel, header);
                    } else {
                        str = ParcelFieldReader.readString(parcel, header);
                    }
                }
                ParcelFieldReader.enforceEnd(parcel, end);
                return new MapStyleOptions(str);
            }
            // Nested ifs act as a two-case switch: id 2 is a plain int defaulting to 0 and id 3 a
            // boxed Float defaulting to null.
            case 14: {
                int end = ParcelFieldReader.readObjectHeader(parcel);
                Float floatValue = null;
                int intValue = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c != 2) {
                        if (c != 3) {
                            ParcelFieldReader.skipField(parcel, header);
                        } else {
                            floatValue = ParcelFieldReader.readFloatObject(parcel, header);
                        }
                    } else {
                        intValue = ParcelFieldReader.readInt(parcel, header);
                    }
                }
                ParcelFieldReader.enforceEnd(parcel, end);
                // Example: only id 2 = 1 present gives PatternItem(1, null); only id 3 = 10.0
                // gives PatternItem(0, 10.0f).
                return new PatternItem(intValue, floatValue);
            }
            // Locals are declared out of id order, so the mapping below, not the declarations,
            // shows which id fills each one.
            case 15: {
                int end = ParcelFieldReader.readObjectHeader(parcel);
                ArrayList patternItems = null;
                boolean firstFlag = false;
                int secondInt = 0;
                boolean secondFlag = false;
                float firstFloat = 0.0f;
                Cap firstCap = null;
                boolean thirdFlag = false;
                Cap secondCap = null;
                int firstInt = 0;
                ArrayList latLngs = null;
                ArrayList styleSpans = null;
                float secondFloat = 0.0f;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            latLngs = ParcelFieldReader.readTypedList(parcel, header, LatLng.CREATOR);
                            break;
                        case 3:
                            firstFloat = ParcelFieldReader.readFloat(parcel, header);
                            break;
                        case 4:
                            firstInt = ParcelFieldReader.readInt(parcel, header);
                            break;
                        case 5:
                            secondFloat = ParcelFieldReader.readFloat(parcel, header);
                            break;
                        case 6:
                            firstFlag = ParcelFieldReader.readBoolean(parcel, header);
                            break;
                        case 7:
                            secondFlag = ParcelFieldReader.readBoolean(parcel, header);
                            break;
                        case 8:
                            thirdFlag = ParcelFieldReader.readBoolean(parcel, header);
                            break;
                        case 9:
                            firstCap = (Cap) ParcelFieldReader.readParcelable(parcel, header, Cap.CREATOR);
                            break;
                        case 10:
                            secondCap = (Cap) ParcelFieldReader.readParcelable(parcel, header, Cap.CREATOR);
                            break;
                        case 11:
                            secondInt = ParcelFieldReader.readInt(parcel, header);
                            break;
                        case 12:
                            patternItems = ParcelFieldReader.readTypedList(parcel, header, PatternItem.CREATOR);
                            break;
                        case 13:
                            styleSpans = ParcelFieldReader.readTypedList(parcel, header, StyleSpan.CREATOR);
                            break;
                        default:
                            ParcelFieldReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelFieldReader.enforceEnd(parcel, end);
                // Arguments follow ascending id: points 2, float 3, int 4, float 5, flags 6 to 8,
                // caps 9 and 10, int 11, patterns 12, spans 13.
                return new PolylineOptions(latLngs, firstFloat, firstInt, secondFloat, firstFlag, secondFlag, thirdFlag, firstCap, secondCap, secondInt, patternItems, styleSpans);
            }
            // Three floats from ids 2, 3 and 4, each 0.0f when absent, passed in that order.
            case 16: {
                int end = ParcelFieldReader.readObjectHeader(parcel);
                float firstFloat = 0.0f;
                float secondFloat = 0.0f;
                float thirdFloat = 0.0f;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            firstFloat = ParcelFieldReader.readFloat(parcel, header);
                            break;
                        case 3:
                            secondFloat = ParcelFieldReader.readFloat(parcel, header);
                            break;
                        case 4:
                            thirdFloat = ParcelFieldReader.readFloat(parcel, header);
                            break;
                        default:
                            ParcelFieldReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelFieldReader.enforceEnd(parcel, end);
                return new StreetViewPanoramaCamera(firstFloat, secondFloat, thirdFloat);
            }
            // id 2 is read as a typed array and cast to StreetViewPanoramaLink[], id 3 as a LatLng
            // and id 4 as a string; all three default to null.
            case 17: {
                int end = ParcelFieldReader.readObjectHeader(parcel);
                StreetViewPanoramaLink[] links = null;
                LatLng latLng = null;
                String str = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            links = (StreetViewPanoramaLink[]) ParcelFieldReader.readTypedArray(parcel, header, StreetViewPanoramaLink.CREATOR);
                            break;
                        case 3:
                            latLng = (LatLng) ParcelFieldReader.readParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        case 4:
                            str = ParcelFieldReader.readString(parcel, header);
                            break;
                        default:
                            ParcelFieldReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelFieldReader.enforceEnd(parcel, end);
                return new StreetViewPanoramaLocation(links, latLng, str);
            }
            // Nested ifs form a two-case switch: id 1 is a string list, id 2 a single string; the
            // constructor takes the list first.
            case 18: {
                int end = ParcelFieldReader.readObjectHeader(parcel);
                ArrayList strings = null;
                String str = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c != 1) {
                        if (c != 2) {
                            ParcelFieldReader.skipField(parcel, header);
                        } else {
                            str = ParcelFieldReader.readString(parcel, header);
                        }
                    } else {
                        strings = ParcelFieldReader.readStringList(parcel, header);
                    }
                }
                ParcelFieldReader.enforceEnd(parcel, end);
                return new zag(strings, str);
            }
            // id 1 is a plain int defaulting to 0, id 2 a ConnectionResult and id 3 a zav value;
            // the constructor takes them in id order.
            case 19: {
                int end = ParcelFieldReader.readObjectHeader(parcel);
                ConnectionResult connectionResult = null;
                int intValue = 0;
                zav zavValue = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c != 1) {
                        if (c != 2) {
                            if (c != 3) {
                                ParcelFieldReader.skipField(parcel, header);
                            } else {
                                zavValue = (zav) ParcelFieldReader.readParcelable(parcel, header, zav.CREATOR);
                            }
                        } else {
                            connectionResult = (ConnectionResult) ParcelFieldReader.readParcelable(parcel, header, ConnectionResult.CREATOR);
                        }
                    } else {
                        intValue = ParcelFieldReader.readInt(parcel, header);
                    }
                }
                ParcelFieldReader.enforceEnd(parcel, end);
                return new zak(intValue, connectionResult, zavValue);
            }
            // This branch has no object header and never calls enforceEnd; it reads raw ints
            // straight from the current position.
            case 20: {
                // The first int is the entry count, and both arrays below are sized from it.
                int size = parcel.readInt();
                ParcelableSparseIntArray parcelableSparseIntArray = new ParcelableSparseIntArray(size);
                // A negative size ends in an exception before any pair is put, since an int array
                // of negative length cannot be made.
                int[] keys = new int[size];
                int[] values = new int[size];
                // Reading is sequential, so the first array read becomes the keys and the second
                // the values; swapping these two calls would swap keys and values.
                parcel.readIntArray(keys);
                parcel.readIntArray(values);
                // Pairs by index: with size 3, keys {1, 5, 9} and values {10, 50, 90} store 1 with
                // 10, 5 with 50 and 9 with 90; a size of 0 stores nothing.
                for (int i = 0; i < size; i++) {
                    parcelableSparseIntArray.put(keys[i], values[i]);
                }
                return parcelableSparseIntArray;
            }
            // Rebuilds GoogleMapOptions; every byte local starts at -1 rather than 0, so any byte
            // field absent from the parcel reaches the constructor as -1.
            case 21: {
                int end = ParcelFieldReader.readObjectHeader(parcel);
                Integer num = null;
                String str = null;
                CameraPosition cameraPosition = null;
                byte firstByte = -1;
                byte secondByte = -1;
                byte thirdByte = -1;
                byte fourthByte = -1;
                byte fifthByte = -1;
                byte sixthByte = -1;
                byte seventhByte = -1;
                byte eighthByte = -1;
                byte ninthByte = -1;
                byte tenthByte = -1;
                byte eleventhByte = -1;
                Float firstFloat = null;
                Float secondFloat = null;
                LatLngBounds latLngBounds = null;
                byte twelfthByte = -1;
                int firstInt = 0;
                int secondInt = 0;
                // Ids 1, 13 and 22 have no case and go to skipField; 14 follows 12 directly in the
                // cases below.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            firstByte = ParcelFieldReader.readByte(parcel, header);
                            break;
                        case 3:
                            secondByte = ParcelFieldReader.readByte(parcel, header);
                            break;
                        case 4:
                            firstInt = ParcelFieldReader.readInt(parcel, header);
                            break;
                        case 5:
                            cameraPosition = (CameraPosition) ParcelFieldReader.readParcelable(parcel, header, CameraPosition.CREATOR);
                            break;
                        case 6:
                            thirdByte = ParcelFieldReader.readByte(parcel, header);
                            break;
                        case 7:
                            fourthByte = ParcelFieldReader.readByte(parcel, header);
                            break;
                        case 8:
                            fifthByte = ParcelFieldReader.readByte(parcel, header);
                            break;
                        case 9:
                            sixthByte = ParcelFieldReader.readByte(parcel, header);
                            break;
                        case 10:
                            seventhByte = ParcelFieldReader.readByte(parcel, header);
                            break;
                        case 11:
                            eighthByte = ParcelFieldReader.readByte(parcel, header);
                            break;
                        case 12:
                            ninthByte = ParcelFieldReader.readByte(parcel, header);
                            break;
                        case 14:
                            tenthByte = ParcelFieldReader.readByte(parcel, header);
                            break;
                        case 15:
                            eleventhByte = ParcelFieldReader.readByte(parcel, header);
                            break;
                        case 16:
                            // Both floats and num are boxed and stay null when ids 16, 17 or 20
                            // are absent.
                            firstFloat = ParcelFieldReader.readFloatObject(parcel, header);
                            break;
                        case 17:
                            secondFloat = ParcelFieldReader.readFloatObject(parcel, header);
                            break;
                        case 18:
                            latLngBounds = (LatLngBounds) ParcelFieldReader.readParcelable(parcel, header, LatLngBounds.CREATOR);
                            break;
                        case 19:
                            twelfthByte = ParcelFieldReader.readByte(parcel, header);
                            break;
                        case 20:
                            num = ParcelFieldReader.readIntObject(parcel, header);
                            break;
                        case 21:
                            str = ParcelFieldReader.readString(parcel, header);
                            break;
                        case 23:
                            secondInt = ParcelFieldReader.readInt(parcel, header);
                            break;
                        default:
                            ParcelFieldReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelFieldReader.enforceEnd(parcel, end);
                // Arguments follow ascending id; an empty object yields twelve -1 bytes, both ints
                // 0, and null for the camera, floats, bounds, num and string.
                return new GoogleMapOptions(firstByte, secondByte, firstInt, cameraPosition, thirdByte, fourthByte, fifthByte, sixthByte, seventhByte, eighthByte, ninthByte, tenthByte, eleventhByte, firstFloat, secondFloat, latLngBounds, twelfthByte, num, str, secondInt);
            }

            // Cases 22, 23, 24 and 28 give the whole Parcel to the target type's constructor,
            // which reads its own layout; no header or enforceEnd is used for them here.
            case 22:
                return new AppIdData(parcel);
            case 23:
                return new TrackDataWrapper(parcel);
            case 24:
                return new DrmInitData(parcel);
            // Single-field branch: only id 1 is read, as a Bundle, and the Bundle stays null when
            // that field is absent.
            case 25: {
                int end = ParcelFieldReader.readObjectHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelFieldReader.skipField(parcel, header);
                    } else {
                        bundle = ParcelFieldReader.readBundle(parcel, header);
                    }
                }
                ParcelFieldReader.enforceEnd(parcel, end);
                return new zzaj(bundle);
            }
            // Nested ifs form a four-case switch over ids 2 to 5; the long defaults to 0 and the
            // other three values to null.
            case 26: {
                int end = ParcelFieldReader.readObjectHeader(parcel);
                zzbc zzbcValue = null;
                String firstString = null;
                String secondString = null;
                long longValue = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c != 2) {
                        if (c != 3) {
                            if (c != 4) {
                                if (c != 5) {
                                    ParcelFieldReader.skipField(parcel, header);
                                } else {
                                    longValue = ParcelFieldReader.readLong(parcel, header);
                                }
                            } else {
                                secondString = ParcelFieldReader.readString(parcel, header);
                            }
                        } else {
                            zzbcValue = (zzbc) ParcelFieldReader.readParcelable(parcel, header, zzbc.CREATOR);
                        }
                    } else {
                        firstString = ParcelFieldReader.readString(parcel, header);
                    }
                }
                ParcelFieldReader.enforceEnd(parcel, end);
                // Constructor order is id order: string 2, zzbc 3, string 4, long 5.
                return new zzbd(firstString, zzbcValue, secondString, longValue);
            }
            // Largest branch: several locals start with non-zero defaults (two flags true,
            // thirdLong, secondInt 100), and those defaults reach the constructor whenever their
            // id is absent.
            case 27: {
                int end = ParcelFieldReader.readObjectHeader(parcel);
                String firstString = null;
                String secondString = null;
                String thirdString = null;
                String fourthString = null;
                String fifthString = null;
                long firstLong = 0;
                long secondLong = 0;
                String sixthString = null;
                boolean firstFlag = true;
                boolean secondFlag = false;
                // Starts at the value of Integer.MIN_VALUE widened to long and keeps it unless id
                // 11 is present.
                long thirdLong = -2147483648L;
                String seventhString = null;
                long fourthLong = 0;
                long fifthLong = 0;
                long sixthLong = 0;
                boolean thirdFlag = true;
                boolean fourthFlag = false;
                String eighthString = null;
                Boolean bool = null;
                ArrayList strings = null;
                String eleventhString = null;
                String ninthString = "";
                String tenthString = "";
                String twelfthString = "";
                boolean fifthFlag = false;
                long seventhLong = 0;
                // Defaults to 100, not 0; only id 30 replaces it.
                int secondInt = 100;
                String thirteenthString = null;
                int firstInt = 0;
                int thirdInt = 0;
                long eighthLong = 0;
                String fourteenthString = "";
                // Ids 1, 17, 20 and 33 have no case below and go to skipField.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            firstString = ParcelFieldReader.readString(parcel, header);
                            break;
                        case 3:
                            secondString = ParcelFieldReader.readString(parcel, header);
                            break;
                        case 4:
                            thirdString = ParcelFieldReader.readString(parcel, header);
                            break;
                        case 5:
                            fourthString = ParcelFieldReader.readString(parcel, header);
                            break;
                        case 6:
                            firstLong = ParcelFieldReader.readLong(parcel, header);
                            break;
                        case 7:
                            secondLong = ParcelFieldReader.readLong(parcel, header);
                            break;
                        case 8:
                            // Local names do not follow id order: fifthString comes from id 8 and
                            // sixthString from id 12, so check the case label, not the name, when
                            // mapping a field.
                            fifthString = ParcelFieldReader.readString(parcel, header);
                            break;
                        case 9:
                            firstFlag = ParcelFieldReader.readBoolean(parcel, header);
                            break;
                        case 10:
                            secondFlag = ParcelFieldReader.readBoolean(parcel, header);
                            break;
                        case 11:
                            thirdLong = ParcelFieldReader.readLong(parcel, header);
                            break;
                        case 12:
                            sixthString = ParcelFieldReader.readString(parcel, header);
                            break;
                        case 13:
                            fourthLong = ParcelFieldReader.readLong(parcel, header);
                            break;
                        case 14:
                            fifthLong = ParcelFieldReader.readLong(parcel, header);
                            break;
                        case 15:
                            firstInt = ParcelFieldReader.readInt(parcel, header);
                            break;
                        case 16:
                            thirdFlag = ParcelFieldReader.readBoolean(parcel, header);
                            break;
                        case 18:
                            fourthFlag = ParcelFieldReader.readBoolean(parcel, header);
                            break;
                        case 19:
                            seventhString = ParcelFieldReader.readString(parcel, header);
                            break;
                        case 21:
                            // This field is read by hand rather than through a reader call: the
                            // header gives the field's size, which decides between no value and
                            // one int.
                            int size = ParcelFieldReader.readHeaderSize(parcel, header);
                            // A zero size is taken as no value, so bool becomes null, even if an
                            // earlier id 21 in the same object had set it.
                            if (size == 0) {
                                bool = null;
                                break;
                            } else {
                                // checkSizeMatch is given 4, the byte length of one int, before
                                // that int is read.
                                ParcelFieldReader.checkSizeMatch(parcel, size, 4);
                                // Any non-zero int counts as true: 7 gives Boolean.TRUE and 0
                                // gives Boolean.FALSE.
                                bool = Boolean.valueOf(parcel.readInt() != 0);
                                break;
                            }
                        case 22:
                            sixthLong = ParcelFieldReader.readLong(parcel, header);
                            break;
                        case 23:
                            strings = ParcelFieldReader.readStringList(parcel, header);
                            break;
                        case 24:
                            eighthString = ParcelFieldReader.readString(parcel, header);
                            break;
                        case 25:
                            ninthString = ParcelFieldReader.readString(parcel, header);
                            break;
                        case 26:
                            tenthString = ParcelFieldReader.readString(parcel, header);
                            break;
                        case 27:
                            eleventhString = ParcelFieldReader.readString(parcel, header);
                            break;
                        case 28:
                            fifthFlag = ParcelFieldReader.readBoolean(parcel, header);
                            break;
                        case 29:
                            seventhLong = ParcelFieldReader.readLong(parcel, header);
                            break;
                        case 30:
                            secondInt = ParcelFieldReader.readInt(parcel, header);
                            break;
                        case 31:
                            twelfthString = ParcelFieldReader.readString(parcel, header);
                            break;
                        case 32:
                            thirdInt = ParcelFieldReader.readInt(parcel, header);
                            break;
                        case 34:
                            eighthLong = ParcelFieldReader.readLong(parcel, header);
                            break;
                        case 35:
                            thirteenthString = ParcelFieldReader.readString(parcel, header);
                            break;
                        case 36:
                            fourteenthString = ParcelFieldReader.readString(parcel, header);
                            break;
                        default:
                            ParcelFieldReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelFieldReader.enforceEnd(parcel, end);
                // Arguments follow ascending field id from 2 to 36, skipping the unhandled ids:
                // for example, sixthLong from id 22 comes after bool from id 21, and secondInt
                // from id 30 after seventhLong from id 29.
                return new zzo(firstString, secondString, thirdString, fourthString, firstLong, secondLong, fifthString, firstFlag, secondFlag, thirdLong, sixthString, fourthLong, fifthLong, firstInt, thirdFlag, fourthFlag, seventhString, bool, sixthLong, strings, eighthString, ninthString, tenthString, eleventhString, fifthFlag, seventhLong, secondInt, twelfthString, thirdInt, eighthLong, thirteenthString, fourteenthString);
            }
            case 28:
                return new LocalMedia(parcel);
            // Any a outside 0 to 28 reaches here and builds a ParcelImpl from the Parcel.
            default:
                return new ParcelImpl(parcel);
        }
    }

    /**
     * Returns an array of length i with every slot null, whose component type matches what
     * createFromParcel builds for the same a; a negative i makes the allocation throw
     * NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int i) {
        // The cases must stay aligned with createFromParcel: if an index here named another type,
        // storing a created object into the array would throw ArrayStoreException.
        switch (this.a) {
            case 0:
                return new RegisterRequestParams[i];
            case 1:
                return new RegisteredKey[i];
            case 2:
                return new SignResponseData[i];
            case 3:
                return new zzav[i];
            case 4:
                return new zzaz[i];
            case 5:
                return new zzbw[i];
            case 6:
                return new StreetViewPanoramaOrientation[i];
            case 7:
                return new StrokeStyle[i];
            case 8:
                return new Tile[i];
            case 9:
                return new VisibleRegion[i];
            case 10:
                return new CircleOptions[i];
            case 11:
                return new FeatureStyle[i];
            case 12:
                return new LatLngBounds[i];
            case 13:
                return new MapStyleOptions[i];
            case 14:
                return new PatternItem[i];
            case 15:
                return new PolylineOptions[i];
            case 16:
                return new StreetViewPanoramaCamera[i];
            case 17:
                return new StreetViewPanoramaLocation[i];
            case 18:
                return new zag[i];
            case 19:
                return new zak[i];
            // Case 20 reads no object header, yet its array follows the same index rule as every
            // framed case.
            case 20:
                return new ParcelableSparseIntArray[i];
            case 21:
                return new GoogleMapOptions[i];
            case 22:
                return new AppIdData[i];
            case 23:
                return new TrackDataWrapper[i];
            case 24:
                return new DrmInitData[i];
            case 25:
                return new zzaj[i];
            case 26:
                return new zzbd[i];
            case 27:
                return new zzo[i];
            case 28:
                return new LocalMedia[i];
            // Mirrors the ParcelImpl default of createFromParcel, so an out-of-range a still
            // yields a matching array type.
            default:
                return new ParcelImpl[i];
        }
    }
}
