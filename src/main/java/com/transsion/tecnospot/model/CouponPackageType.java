package com.transsion.tecnospot.model;

/**
 * Both subtypes carry packageId and label. Only the runtime type tells NewComer from Birthday;
 * sealed, so that a when over the two is exhaustive.
 */
public abstract sealed class CouponPackageType permits CouponPackageType.NewComer, CouponPackageType.Birthday {
    public final long packageId;
    public final String label;

    public CouponPackageType(long packageId, String label) {
        this.packageId = packageId;
        this.label = label;
    }

    public static final class NewComer extends CouponPackageType {
        public NewComer(long packageId, String label) {
            super(packageId, label);
        }
    }

    public static final class Birthday extends CouponPackageType {
        public Birthday(long packageId, String label) {
            super(packageId, label);
        }
    }
}
