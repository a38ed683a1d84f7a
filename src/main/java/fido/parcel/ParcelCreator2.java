/*
 * Rebuilds Parcelable objects from a Parcel, and the integer kind fixed at construction chooses
 * which target type an instance produces. For kinds 0 through 11, createFromParcel reads a framed
 * record. PalmUtils.readObjectHeader yields an end offset, and then each field is read as an int
 * header whose low 16 bits pick the field, with the matching PalmUtils reader consuming its value.
 * Fields that are not present keep null or false, and those defaults go into the target
 * constructor. Kind 12 reads one bare int, and the remaining kinds hand the whole parcel to the
 * target type's own constructor. newArray repeats the same kind-to-type mapping, so each array's
 * element type matches the objects that createFromParcel builds.
 */
package fido.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.media3.exoplayer.scheduler.Requirements;

import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensions;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsClientOutputs;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsCredPropsOutputs;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAttestationResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorSelectionCriteria;
import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialRequestOptions;
import com.google.android.gms.fido.fido2.api.common.FidoAppIdExtension;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialDescriptor;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialUserEntity;
import com.google.android.gms.fido.fido2.api.common.TokenBinding;
import com.google.android.gms.fido.fido2.api.common.UserVerificationMethodExtension;
import com.google.android.gms.fido.fido2.api.common.UvmEntries;
import com.google.android.gms.fido.fido2.api.common.UvmEntry;
import com.google.android.gms.fido.fido2.api.common.zzf;
import com.google.android.gms.fido.fido2.api.common.zzh;
import com.google.android.gms.fido.fido2.api.common.zzq;
import com.google.android.gms.fido.fido2.api.common.zzs;
import com.luck.picture.lib.style.AlbumWindowStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.style.TitleBarStyle;

import app.log.PalmUtils;

import java.util.ArrayList;

/**
 * One class serves many target types, and the kind value alone decides which type both
 * createFromParcel and newArray produce.
 */
public final class ParcelCreator2 implements Parcelable.Creator {
    /**
     * Set once in the constructor and final afterwards, so an instance keeps producing the same
     * type. Values 0 to 14 each map to their own type, and any other value, including a negative
     * one, falls to the TitleBarStyle default in both switches.
     */
    private final int kind;

    /**
     * The value is not range-checked here, so an unlisted kind is accepted and lands in the
     * default branch of each switch.
     */
    public ParcelCreator2(int i) {
        this.kind = i;
    }

    /**
     * Reading starts at the parcel's current data position, and each branch advances that position
     * past the data it consumes before returning the new object.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = this.kind;
        switch (i) {
            case 0: {
                // The returned end offset bounds the field loop below, and the same value is
                // handed to enforceEnd once the loop stops.
                int end = PalmUtils.readObjectHeader(parcel);
                byte[] bytes = null;
                Integer number = null;
                String firstText = null;
                ArrayList descriptors = null;
                Double d = null;
                TokenBinding tokenBinding = null;
                String secondText = null;
                AuthenticationExtensions authenticationExtensions = null;
                Long l = null;
                // If the record holds no fields, the loop body never runs and the constructor
                // receives only nulls. If a field id repeats, its later value overwrites the
                // earlier one.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Casting the header to char keeps only its low 16 bits as the field id, so a
                    // header of 0x00040005 selects case 5. The full int header is still passed on
                    // to the reader for that field.
                    switch ((char) header) {
                        case 2:
                            bytes = PalmUtils.readByteArray(parcel, header);
                            break;
                        case 3:
                            d = PalmUtils.readDoubleObject(parcel, header);
                            break;
                        case 4:
                            firstText = PalmUtils.readString(parcel, header);
                            break;
                        case 5:
                            descriptors = PalmUtils.readTypedList(parcel, header, PublicKeyCredentialDescriptor.CREATOR);
                            break;
                        case 6:
                            number = PalmUtils.readIntObject(parcel, header);
                            break;
                        case 7:
                            tokenBinding = (TokenBinding) PalmUtils.readParcelable(parcel, header, TokenBinding.CREATOR);
                            break;
                        // The char literals '\b', '\t' and '\n' are field ids 8, 9 and 10, so this
                        // switch covers ids 2 through 10.
                        case '\b':
                            secondText = PalmUtils.readString(parcel, header);
                            break;
                        case '\t':
                            authenticationExtensions = (AuthenticationExtensions) PalmUtils.readParcelable(parcel, header, AuthenticationExtensions.CREATOR);
                            break;
                        case '\n':
                            l = PalmUtils.readLongObject(parcel, header);
                            break;
                        // Any id without a case, including field 1 here, goes to skipField rather
                        // than ending the loop, and reading continues with the next header.
                        default:
                            PalmUtils.skipField(parcel, header);
                            break;
                    }
                }
                // Called with the end offset from the header only after the loop exits, so it sees
                // the position where the last field reader stopped.
                PalmUtils.enforceEnd(parcel, end);
                // Arguments are passed in field id order: the bytes from 2, the Double from 3, the
                // first string from 4, and so on through the Long from 10.
                return new PublicKeyCredentialRequestOptions(bytes, d, firstText, descriptors, number, tokenBinding, secondText, authenticationExtensions, l);
            }
            case 1: {
                int end = PalmUtils.readObjectHeader(parcel);
                String field5Text = null;
                String field3Text = null;
                String field4Text = null;
                byte[] bytes = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            bytes = PalmUtils.readByteArray(parcel, header);
                            break;
                        case 3:
                            field3Text = PalmUtils.readString(parcel, header);
                            break;
                        case 4:
                            field4Text = PalmUtils.readString(parcel, header);
                            break;
                        case 5:
                            field5Text = PalmUtils.readString(parcel, header);
                            break;
                        default:
                            PalmUtils.skipField(parcel, header);
                            break;
                    }
                }
                PalmUtils.enforceEnd(parcel, end);
                // Arguments follow field ids 2, 3, 4 and 5 even though the locals are declared in
                // a different order. No field 1 is read, so a field 1 in the record is skipped.
                return new PublicKeyCredentialUserEntity(bytes, field3Text, field4Text, field5Text);
            }
            case 2: {
                int end = PalmUtils.readObjectHeader(parcel);
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Only field 1 is read. If it never appears, the flag passed to the
                    // constructor stays false.
                    if (((char) header) != 1) {
                        PalmUtils.skipField(parcel, header);
                    } else {
                        flag = PalmUtils.readBoolean(parcel, header);
                    }
                }
                PalmUtils.enforceEnd(parcel, end);
                return new UserVerificationMethodExtension(flag);
            }
            case 3: {
                int end = PalmUtils.readObjectHeader(parcel);
                ArrayList entries = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        PalmUtils.skipField(parcel, header);
                    } else {
                        // The descriptor-free list is built element by element with
                        // UvmEntry.CREATOR, and it stays null when field 1 is absent.
                        entries = PalmUtils.readTypedList(parcel, header, UvmEntry.CREATOR);
                    }
                }
                PalmUtils.enforceEnd(parcel, end);
                return new UvmEntries(entries);
            }
            case 4: {
                int end = PalmUtils.readObjectHeader(parcel);
                UvmEntries uvmEntries = null;
                zzf extensionOutputs = null;
                AuthenticationExtensionsCredPropsOutputs authenticationExtensionsCredPropsOutputs = null;
                zzh bytesOutputs = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Each of the four fields is a nested parcelable read with its own type's
                    // CREATOR, and any of them is null when its id is missing.
                    switch ((char) header) {
                        case 1:
                            uvmEntries = (UvmEntries) PalmUtils.readParcelable(parcel, header, UvmEntries.CREATOR);
                            break;
                        case 2:
                            extensionOutputs = (zzf) PalmUtils.readParcelable(parcel, header, zzf.CREATOR);
                            break;
                        case 3:
                            authenticationExtensionsCredPropsOutputs = (AuthenticationExtensionsCredPropsOutputs) PalmUtils.readParcelable(parcel, header, AuthenticationExtensionsCredPropsOutputs.CREATOR);
                            break;
                        case 4:
                            bytesOutputs = (zzh) PalmUtils.readParcelable(parcel, header, zzh.CREATOR);
                            break;
                        default:
                            PalmUtils.skipField(parcel, header);
                            break;
                    }
                }
                PalmUtils.enforceEnd(parcel, end);
                // Arguments follow field ids 1 to 4 in order.
                return new AuthenticationExtensionsClientOutputs(uvmEntries, extensionOutputs, authenticationExtensionsCredPropsOutputs, bytesOutputs);
            }
            case 5: {
                int end = PalmUtils.readObjectHeader(parcel);
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // This has the same shape as kind 2: field 1 sets the flag, and any other id
                    // is skipped.
                    if (((char) header) != 1) {
                        PalmUtils.skipField(parcel, header);
                    } else {
                        flag = PalmUtils.readBoolean(parcel, header);
                    }
                }
                PalmUtils.enforceEnd(parcel, end);
                return new AuthenticationExtensionsCredPropsOutputs(flag);
            }
            case 6: {
                int end = PalmUtils.readObjectHeader(parcel);
                byte[] bytes = null;
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Field 1 is the boolean and field 2 is the byte array, and the constructor
                    // takes them in that order. The array is null if field 2 is absent.
                    switch ((char) header) {
                        case 1:
                            flag = PalmUtils.readBoolean(parcel, header);
                            break;
                        case 2:
                            bytes = PalmUtils.readByteArray(parcel, header);
                            break;
                        default:
                            PalmUtils.skipField(parcel, header);
                            break;
                    }
                }
                PalmUtils.enforceEnd(parcel, end);
                return new zzh(flag, bytes);
            }
            case 7: {
                int end = PalmUtils.readObjectHeader(parcel);
                byte[] field2Bytes = null;
                byte[] field3Bytes = null;
                byte[] field4Bytes = null;
                String[] strings = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Three byte arrays are read from ids 2, 3 and 4, and a string array from id
                    // 5. They are passed in that id order, and no field 1 is read.
                    switch ((char) header) {
                        case 2:
                            field2Bytes = PalmUtils.readByteArray(parcel, header);
                            break;
                        case 3:
                            field3Bytes = PalmUtils.readByteArray(parcel, header);
                            break;
                        case 4:
                            field4Bytes = PalmUtils.readByteArray(parcel, header);
                            break;
                        case 5:
                            strings = PalmUtils.readStringArray(parcel, header);
                            break;
                        default:
                            PalmUtils.skipField(parcel, header);
                            break;
                    }
                }
                PalmUtils.enforceEnd(parcel, end);
                return new AuthenticatorAttestationResponse(field2Bytes, field3Bytes, field4Bytes, strings);
            }
            case 8: {
                int end = PalmUtils.readObjectHeader(parcel);
                String field2Text = null;
                Boolean bool = null;
                String field4Text = null;
                String field5Text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2Text = PalmUtils.readString(parcel, header);
                            break;
                        case 3:
                            // Nullable boolean: a zero-sized field means null
                            int size = PalmUtils.readHeaderSize(parcel, header);
                            // A null Boolean keeps "not written" distinct from FALSE. Only a
                            // zero-sized field, or a missing field 3, leaves bool null.
                            if (size == 0) {
                                bool = null;
                                break;
                            } else {
                                // checkSizeMatch receives the field size and 4, the byte length of
                                // one int, before that int is read. Any nonzero value, such as 2,
                                // becomes TRUE, and only 0 becomes FALSE.
                                PalmUtils.checkSizeMatch(parcel, size, 4);
                                bool = Boolean.valueOf(parcel.readInt() != 0);
                                break;
                            }
                        case 4:
                            field4Text = PalmUtils.readString(parcel, header);
                            break;
                        case 5:
                            field5Text = PalmUtils.readString(parcel, header);
                            break;
                        default:
                            PalmUtils.skipField(parcel, header);
                            break;
                    }
                }
                PalmUtils.enforceEnd(parcel, end);
                // The string fields come from ids 2, 4 and 5, and the nullable Boolean from id 3.
                // Arguments follow that id order.
                return new AuthenticatorSelectionCriteria(field2Text, bool, field4Text, field5Text);
            }
            case 9: {
                int end = PalmUtils.readObjectHeader(parcel);
                PublicKeyCredentialRequestOptions publicKeyCredentialRequestOptions = null;
                Uri uri = null;
                byte[] bytes = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The nested request options come from
                    // PublicKeyCredentialRequestOptions.CREATOR, the Uri from Uri.CREATOR, and the
                    // raw bytes from field 4. Field 1 is skipped.
                    switch ((char) header) {
                        case 2:
                            publicKeyCredentialRequestOptions = (PublicKeyCredentialRequestOptions) PalmUtils.readParcelable(parcel, header, PublicKeyCredentialRequestOptions.CREATOR);
                            break;
                        case 3:
                            uri = (Uri) PalmUtils.readParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 4:
                            bytes = PalmUtils.readByteArray(parcel, header);
                            break;
                        default:
                            PalmUtils.skipField(parcel, header);
                            break;
                    }
                }
                PalmUtils.enforceEnd(parcel, end);
                // Any of the three arguments may be null when its field is absent.
                return new BrowserPublicKeyCredentialRequestOptions(publicKeyCredentialRequestOptions, uri, bytes);
            }
            case 10: {
                int end = PalmUtils.readObjectHeader(parcel);
                ArrayList items = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Field 1 holds a typed list of zzq, which is wrapped in zzs, and the list is
                    // null when field 1 is missing.
                    if (((char) header) != 1) {
                        PalmUtils.skipField(parcel, header);
                    } else {
                        items = PalmUtils.readTypedList(parcel, header, zzq.CREATOR);
                    }
                }
                PalmUtils.enforceEnd(parcel, end);
                return new zzs(items);
            }
            case 11: {
                int end = PalmUtils.readObjectHeader(parcel);
                String appId = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Unlike the single-field kinds above, this one reads field 2, so a field 1
                    // here is skipped and appId stays null unless field 2 appears.
                    if (((char) header) != 2) {
                        PalmUtils.skipField(parcel, header);
                    } else {
                        appId = PalmUtils.readString(parcel, header);
                    }
                }
                PalmUtils.enforceEnd(parcel, end);
                return new FidoAppIdExtension(appId);
            }
            // Kind 12 has no record header or end offset. It reads one int directly at the current
            // position and passes it to Requirements, so the parcel must hold a bare int there.
            case 12:
                return new Requirements(parcel.readInt());
            // Kinds 13, 14 and the default do no field parsing of their own, and all reading is
            // left to the constructor that takes the Parcel.
            case 13:
                return new AlbumWindowStyle(parcel);
            case 14:
                return new PictureWindowAnimationStyle(parcel);
            // This branch covers every kind outside 0 to 14, so a mistyped kind quietly yields a
            // TitleBarStyle read instead of an error.
            default:
                return new TitleBarStyle(parcel);
        }
    }

    /**
     * The mapping mirrors createFromParcel case by case, default included. The size i goes
     * straight into array creation, so a negative i makes Java throw NegativeArraySizeException,
     * and 0 gives an empty typed array.
     */
    @Override
    public final Object[] newArray(int i) {
        switch (this.kind) {
            case 0:
                return new PublicKeyCredentialRequestOptions[i];
            case 1:
                return new PublicKeyCredentialUserEntity[i];
            case 2:
                return new UserVerificationMethodExtension[i];
            case 3:
                return new UvmEntries[i];
            case 4:
                return new AuthenticationExtensionsClientOutputs[i];
            case 5:
                return new AuthenticationExtensionsCredPropsOutputs[i];
            case 6:
                return new zzh[i];
            case 7:
                return new AuthenticatorAttestationResponse[i];
            case 8:
                return new AuthenticatorSelectionCriteria[i];
            case 9:
                return new BrowserPublicKeyCredentialRequestOptions[i];
            case 10:
                return new zzs[i];
            case 11:
                return new FidoAppIdExtension[i];
            case 12:
                return new Requirements[i];
            case 13:
                return new AlbumWindowStyle[i];
            case 14:
                return new PictureWindowAnimationStyle[i];
            default:
                return new TitleBarStyle[i];
        }
    }
}
