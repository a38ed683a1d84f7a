/*
 * Rebuilds Parcelable objects from an Android Parcel, and the integer given at construction
 * chooses which class both createFromParcel and newArray produce. For indexes 0 to 12 apart from
 * 3, reading follows a tagged layout. ParcelReader.readObjectHeader gives an end position, and
 * each field then starts with an int header whose low 16 bits name the field. Known fields are
 * read by a matching ParcelReader call, unknown ones are skipped, and enforceEnd runs once the
 * loop stops. Index 3 reads one plain string, while 13, 14 and every other value hand the parcel
 * to the target class's own constructor.
 */
package fido.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.source.hls.HlsTrackMetadataEntry;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensions;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAssertionResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse;
import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.FidoAppIdExtension;
import com.google.android.gms.fido.fido2.api.common.FidoCredentialDetails;
import com.google.android.gms.fido.fido2.api.common.GoogleThirdPartyPaymentExtension;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialParameters;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRpEntity;
import com.google.android.gms.fido.fido2.api.common.TokenBinding;
import com.google.android.gms.fido.fido2.api.common.UserVerificationMethodExtension;
import com.google.android.gms.fido.fido2.api.common.UvmEntry;
import com.google.android.gms.fido.fido2.api.common.zzab;
import com.google.android.gms.fido.fido2.api.common.zzad;
import com.google.android.gms.fido.fido2.api.common.zzag;
import com.google.android.gms.fido.fido2.api.common.zzai;
import com.google.android.gms.fido.fido2.api.common.zzax;
import com.google.android.gms.fido.fido2.api.common.zzay;
import com.google.android.gms.fido.fido2.api.common.zzf;
import com.google.android.gms.fido.fido2.api.common.zzq;
import com.google.android.gms.fido.fido2.api.common.zzs;
import com.google.android.gms.fido.fido2.api.common.zzu;
import com.google.android.gms.fido.fido2.api.common.zzz;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.SelectMainStyle;

import reader.ParcelReader;

/**
 * Shared Parcelable creator; the type index picks which class is read from the parcel.
 */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Selects the branch in both switches and is fixed at construction, so one instance always
     * builds one class. Values 0 to 14 map to distinct classes, and any other value, including
     * negatives, falls through to SelectMainStyle.
     */
    public final int type;

    /**
     * Stores the index without checking its range, so an out-of-range value is not rejected but
     * takes the default branch.
     */
    public ParcelCreator(int type) {
        this.type = type;
    }

    /**
     * Reads one object starting at the parcel's current position. In the tagged branches every
     * local starts at null, 0 or false, so a field that never appears reaches the constructor with
     * that default. A field repeated in the stream overwrites the earlier value, so the last copy
     * wins.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 0: {
                // The returned value is the parcel position where this object's fields stop, and
                // the loop below keeps reading headers until dataPosition reaches it.
                int end = ParcelReader.readObjectHeader(parcel);
                Integer integerValue = null;
                String stringValue = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Casting to char keeps only the low 16 bits, so a header of 0x00100002 gives
                    // field id 2 whatever the upper bits hold.
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        stringValue = ParcelReader.readString(parcel, header);
                    } else if (fieldId != 3) {
                        // Field ids other than 2 and 3 go to skipField with their header, so
                        // unknown fields don't stop the read.
                        ParcelReader.skipField(parcel, header);
                    } else {
                        integerValue = ParcelReader.readIntObject(parcel, header);
                    }
                }
                // Runs after the loop so the check sees where reading finished relative to the end
                // position taken from the header.
                ParcelReader.enforceEnd(parcel, end);
                // The field 2 string goes first and the field 3 Integer second, whatever order
                // they appeared in. The Integer stays null when its field is absent.
                return new PublicKeyCredentialParameters(stringValue, integerValue);
            }
            case 1: {
                int end = ParcelReader.readObjectHeader(parcel);
                String thirdString = null;
                String secondString = null;
                String firstString = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        firstString = ParcelReader.readString(parcel, header);
                    } else if (fieldId == 3) {
                        secondString = ParcelReader.readString(parcel, header);
                    } else if (fieldId != 4) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        thirdString = ParcelReader.readString(parcel, header);
                    }
                }
                ParcelReader.enforceEnd(parcel, end);
                // Constructor order follows field ids 2, 3 and 4, not the declaration order of the
                // locals.
                return new PublicKeyCredentialRpEntity(firstString, secondString, thirdString);
            }
            case 2: {
                int end = ParcelReader.readObjectHeader(parcel);
                String secondString = null;
                String firstString = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        firstString = ParcelReader.readString(parcel, header);
                    } else if (fieldId != 3) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        secondString = ParcelReader.readString(parcel, header);
                    }
                }
                ParcelReader.enforceEnd(parcel, end);
                return new TokenBinding(firstString, secondString);
            }
            // Unlike the tagged branches, no header or end position is read here. One string is
            // taken with Parcel.readString and handed to zzay.zza.
            case 3:
                try {
                    return zzay.zza(parcel.readString());
                } catch (zzax e) {
                    throw new RuntimeException(e);
                }
            case 4: {
                int end = ParcelReader.readObjectHeader(parcel);
                int firstValue = 0;
                short thirdValue = 0;
                int secondValue = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        firstValue = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        // Fields 2 and 3 call enforceSize with 4 and then read the raw int
                        // themselves, instead of going through ParcelReader.readInt as field 1
                        // does.
                        ParcelReader.enforceSize(parcel, header, 4);
                        secondValue = parcel.readInt();
                    } else if (fieldId != 3) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        ParcelReader.enforceSize(parcel, header, 4);
                        // The narrowing keeps the low 16 bits, so an int of 65537 (0x10001)
                        // becomes 1 and 32768 becomes -32768.
                        thirdValue = (short) parcel.readInt();
                    }
                }
                ParcelReader.enforceEnd(parcel, end);
                // Field 2 was kept as an int and is narrowed only here, the same way field 3 was
                // narrowed on read.
                return new UvmEntry(firstValue, (short) secondValue, thirdValue);
            }
            // Ten optional nested objects sit under field ids 2 through 11, each read through the
            // CREATOR of its own class. Any of them left unset is passed to the constructor as
            // null.
            case 5: {
                int end = ParcelReader.readObjectHeader(parcel);
                zzai extensionField11 = null;
                GoogleThirdPartyPaymentExtension googleThirdPartyPaymentExtension = null;
                zzag extensionField9 = null;
                zzu extensionField8 = null;
                zzad extensionField7 = null;
                zzab extensionField6 = null;
                zzz extensionField5 = null;
                UserVerificationMethodExtension userVerificationMethodExtension = null;
                zzs extensionField3 = null;
                FidoAppIdExtension fidoAppIdExtension = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // A switch on the 16-bit field id replaces the if-chain used in smaller
                    // branches, and its default skips ids outside 2 to 11.
                    switch ((char) header) {
                        case 2:
                            // readParcelable is given the nested class's CREATOR and its result is
                            // cast back to that class, so the id-to-class pairing here decides
                            // which creator parses each nested value.
                            fidoAppIdExtension = (FidoAppIdExtension) ParcelReader.readParcelable(parcel, header, FidoAppIdExtension.CREATOR);
                            break;
                        case 3:
                            extensionField3 = (zzs) ParcelReader.readParcelable(parcel, header, zzs.CREATOR);
                            break;
                        case 4:
                            userVerificationMethodExtension = (UserVerificationMethodExtension) ParcelReader.readParcelable(parcel, header, UserVerificationMethodExtension.CREATOR);
                            break;
                        case 5:
                            extensionField5 = (zzz) ParcelReader.readParcelable(parcel, header, zzz.CREATOR);
                            break;
                        case 6:
                            extensionField6 = (zzab) ParcelReader.readParcelable(parcel, header, zzab.CREATOR);
                            break;
                        case 7:
                            extensionField7 = (zzad) ParcelReader.readParcelable(parcel, header, zzad.CREATOR);
                            break;
                        case 8:
                            extensionField8 = (zzu) ParcelReader.readParcelable(parcel, header, zzu.CREATOR);
                            break;
                        case 9:
                            extensionField9 = (zzag) ParcelReader.readParcelable(parcel, header, zzag.CREATOR);
                            break;
                        case 10:
                            googleThirdPartyPaymentExtension = (GoogleThirdPartyPaymentExtension) ParcelReader.readParcelable(parcel, header, GoogleThirdPartyPaymentExtension.CREATOR);
                            break;
                        case 11:
                            extensionField11 = (zzai) ParcelReader.readParcelable(parcel, header, zzai.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.enforceEnd(parcel, end);
                // Argument order follows field ids 2 to 11.
                return new AuthenticationExtensions(fidoAppIdExtension, extensionField3, userVerificationMethodExtension, extensionField5, extensionField6, extensionField7, extensionField8, extensionField9, googleThirdPartyPaymentExtension, extensionField11);
            }
            // Two byte arrays sit under field ids 1 and 2, and either stays null when its field is
            // missing.
            case 6: {
                int end = ParcelReader.readObjectHeader(parcel);
                byte[] firstBytes = null;
                byte[] secondBytes = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        firstBytes = ParcelReader.readByteArray(parcel, header);
                    } else if (fieldId != 2) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        secondBytes = ParcelReader.readByteArray(parcel, header);
                    }
                }
                ParcelReader.enforceEnd(parcel, end);
                return new zzf(firstBytes, secondBytes);
            }
            // Five byte arrays sit under field ids 2 to 6 and are passed to the constructor in id
            // order.
            case 7: {
                int end = ParcelReader.readObjectHeader(parcel);
                byte[] firstBytes = null;
                byte[] secondBytes = null;
                byte[] thirdBytes = null;
                byte[] fourthBytes = null;
                byte[] fifthBytes = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        firstBytes = ParcelReader.readByteArray(parcel, header);
                    } else if (fieldId == 3) {
                        secondBytes = ParcelReader.readByteArray(parcel, header);
                    } else if (fieldId == 4) {
                        thirdBytes = ParcelReader.readByteArray(parcel, header);
                    } else if (fieldId == 5) {
                        fourthBytes = ParcelReader.readByteArray(parcel, header);
                    } else if (fieldId != 6) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        fifthBytes = ParcelReader.readByteArray(parcel, header);
                    }
                }
                ParcelReader.enforceEnd(parcel, end);
                return new AuthenticatorAssertionResponse(firstBytes, secondBytes, thirdBytes, fourthBytes, fifthBytes);
            }
            // Field ids 2 and 4 are ints and 3 is a string. The constructor takes them as (id 2,
            // id 3, id 4), so the string sits between the two ints.
            case 8: {
                int end = ParcelReader.readObjectHeader(parcel);
                String stringValue = null;
                int firstInt = 0;
                int secondInt = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        // ParcelReader.readInt takes the header as well, unlike the raw
                        // parcel.readInt used to fetch headers themselves.
                        firstInt = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 3) {
                        stringValue = ParcelReader.readString(parcel, header);
                    } else if (fieldId != 4) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        secondInt = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.enforceEnd(parcel, end);
                return new AuthenticatorErrorResponse(firstInt, stringValue, secondInt);
            }
            // Field 2 is a nested PublicKeyCredentialCreationOptions read with its own CREATOR,
            // field 3 is a Uri read with Uri.CREATOR, and field 4 is a byte array.
            case 9: {
                int end = ParcelReader.readObjectHeader(parcel);
                PublicKeyCredentialCreationOptions publicKeyCredentialCreationOptions = null;
                Uri uri = null;
                byte[] bytes = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        publicKeyCredentialCreationOptions = (PublicKeyCredentialCreationOptions) ParcelReader.readParcelable(parcel, header, PublicKeyCredentialCreationOptions.CREATOR);
                    } else if (fieldId == 3) {
                        uri = (Uri) ParcelReader.readParcelable(parcel, header, Uri.CREATOR);
                    } else if (fieldId != 4) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        bytes = ParcelReader.readByteArray(parcel, header);
                    }
                }
                ParcelReader.enforceEnd(parcel, end);
                return new BrowserPublicKeyCredentialCreationOptions(publicKeyCredentialCreationOptions, uri, bytes);
            }
            // Only this branch reads a long: field 1 goes through readLong, and fields 2 to 4 are
            // byte arrays.
            case 10: {
                int end = ParcelReader.readObjectHeader(parcel);
                long longValue = 0;
                byte[] firstBytes = null;
                byte[] secondBytes = null;
                byte[] thirdBytes = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        longValue = ParcelReader.readLong(parcel, header);
                    } else if (fieldId == 2) {
                        firstBytes = ParcelReader.readByteArray(parcel, header);
                    } else if (fieldId == 3) {
                        secondBytes = ParcelReader.readByteArray(parcel, header);
                    } else if (fieldId != 4) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        thirdBytes = ParcelReader.readByteArray(parcel, header);
                    }
                }
                ParcelReader.enforceEnd(parcel, end);
                return new zzq(longValue, firstBytes, secondBytes, thirdBytes);
            }
            // A single boolean sits under field id 1, and when that field is absent the object is
            // built with false.
            case 11: {
                int end = ParcelReader.readObjectHeader(parcel);
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Any header whose low 16 bits are not 1 is skipped, so a stream holding only
                    // unknown fields still yields an object built with false.
                    if (((char) header) != 1) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        flag = ParcelReader.readBoolean(parcel, header);
                    }
                }
                ParcelReader.enforceEnd(parcel, end);
                return new zzu(flag);
            }
            // Six fields come in id order 1 to 6: two strings, two byte arrays and two booleans,
            // with the booleans defaulting to false.
            case 12: {
                int end = ParcelReader.readObjectHeader(parcel);
                String firstString = null;
                String secondString = null;
                byte[] firstBytes = null;
                byte[] secondBytes = null;
                boolean firstFlag = false;
                boolean secondFlag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            firstString = ParcelReader.readString(parcel, header);
                            break;
                        case 2:
                            secondString = ParcelReader.readString(parcel, header);
                            break;
                        case 3:
                            firstBytes = ParcelReader.readByteArray(parcel, header);
                            break;
                        case 4:
                            secondBytes = ParcelReader.readByteArray(parcel, header);
                            break;
                        case 5:
                            firstFlag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 6:
                            secondFlag = ParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.enforceEnd(parcel, end);
                return new FidoCredentialDetails(firstString, secondString, firstBytes, secondBytes, firstFlag, secondFlag);
            }
            // Indexes 13 and 14 parse no fields here, because the class constructors taking a
            // Parcel do all the reading.
            case 13:
                return new HlsTrackMetadataEntry(parcel);
            case 14:
                return new BottomNavBarStyle(parcel);
            // Reached by 15 and by every index not matched above, including negative ones.
            default:
                return new SelectMainStyle(parcel);
        }
    }

    /**
     * Must return an array of the same class that createFromParcel builds for this index, so both
     * switches have to list the same pairs. The size goes straight to the array allocation, so a
     * negative size throws NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 0:
                return new PublicKeyCredentialParameters[size];
            case 1:
                return new PublicKeyCredentialRpEntity[size];
            case 2:
                return new TokenBinding[size];
            case 3:
                // Index 3 builds its array from zzay, the class whose zza method createFromParcel
                // calls for this index.
                return new zzay[size];
            case 4:
                return new UvmEntry[size];
            case 5:
                return new AuthenticationExtensions[size];
            case 6:
                return new zzf[size];
            case 7:
                return new AuthenticatorAssertionResponse[size];
            case 8:
                return new AuthenticatorErrorResponse[size];
            case 9:
                return new BrowserPublicKeyCredentialCreationOptions[size];
            case 10:
                return new zzq[size];
            case 11:
                return new zzu[size];
            case 12:
                return new FidoCredentialDetails[size];
            case 13:
                return new HlsTrackMetadataEntry[size];
            case 14:
                return new BottomNavBarStyle[size];
            // Matches the default of createFromParcel, so out-of-range indexes use SelectMainStyle
            // in both methods.
            default:
                return new SelectMainStyle[size];
        }
    }
}
