/*
 * Holds eleven one-byte activation statuses and moves them to and from an Android HwParcel as a
 * packed 11-byte record. readFromParcel and writeToParcel handle one record. The vector methods
 * handle a list by pairing a 16-byte hidl_vec header with a separate element buffer. All four
 * delegate the per-field layout to readEmbeddedFromParcel and writeEmbeddedToBlob. equals,
 * hashCode and toString all cover the same eleven fields.
 */
package vendor.maxus.hardware.mce.gp.V1_0;

public final class CurActivationInfo_Struct {
    /**
     * Fields are public and mutable and map, in declaration order, to byte offsets 0 to 10 of the
     * record; toString formats each one through ActiveSts_Enum.toString.
     */
    public byte REMOTE_CONTROL_ENABLED;
    public byte SVT_ENABLED;
    public byte ONLINE_INF_ENABLED;
    public byte JOURNEYS_ENABLED;
    public byte VEHICLE_STATUS_ENABLED;
    public byte ICALL_ENABLED;
    public byte BCALL_ENABLED;
    public byte ECALL_ENABLED;
    public byte DATA_COLLECTION_ENABLED;
    public byte REMOTE_DTC_ENABLED;
    public byte BT_KEY_ENTRY_ENABLE;

    @Override
    public final boolean equals(final Object otherObject) {
        if (this == otherObject) {
            return true;
        }
        if (otherObject == null) {
            return false;
        }
        // Requires an exact class match rather than instanceof, so equality holds only between two
        // instances of this class.
        if (otherObject.getClass() != vendor.maxus.hardware.mce.gp.V1_0.CurActivationInfo_Struct.class) {
            return false;
        }
        CurActivationInfo_Struct other = (CurActivationInfo_Struct) otherObject;
        if (REMOTE_CONTROL_ENABLED != other.REMOTE_CONTROL_ENABLED) {
            return false;
        }
        if (SVT_ENABLED != other.SVT_ENABLED) {
            return false;
        }
        if (ONLINE_INF_ENABLED != other.ONLINE_INF_ENABLED) {
            return false;
        }
        if (JOURNEYS_ENABLED != other.JOURNEYS_ENABLED) {
            return false;
        }
        if (VEHICLE_STATUS_ENABLED != other.VEHICLE_STATUS_ENABLED) {
            return false;
        }
        if (ICALL_ENABLED != other.ICALL_ENABLED) {
            return false;
        }
        if (BCALL_ENABLED != other.BCALL_ENABLED) {
            return false;
        }
        if (ECALL_ENABLED != other.ECALL_ENABLED) {
            return false;
        }
        if (DATA_COLLECTION_ENABLED != other.DATA_COLLECTION_ENABLED) {
            return false;
        }
        if (REMOTE_DTC_ENABLED != other.REMOTE_DTC_ENABLED) {
            return false;
        }
        if (BT_KEY_ENTRY_ENABLE != other.BT_KEY_ENTRY_ENABLE) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the deep hash of each field in declaration order, so two records that equals
        // treats as equal also hash equal.
        return java.util.Objects.hash(
                android.os.HidlSupport.deepHashCode(this.REMOTE_CONTROL_ENABLED),
                android.os.HidlSupport.deepHashCode(this.SVT_ENABLED),
                android.os.HidlSupport.deepHashCode(this.ONLINE_INF_ENABLED),
                android.os.HidlSupport.deepHashCode(this.JOURNEYS_ENABLED),
                android.os.HidlSupport.deepHashCode(this.VEHICLE_STATUS_ENABLED),
                android.os.HidlSupport.deepHashCode(this.ICALL_ENABLED),
                android.os.HidlSupport.deepHashCode(this.BCALL_ENABLED),
                android.os.HidlSupport.deepHashCode(this.ECALL_ENABLED),
                android.os.HidlSupport.deepHashCode(this.DATA_COLLECTION_ENABLED),
                android.os.HidlSupport.deepHashCode(this.REMOTE_DTC_ENABLED),
                android.os.HidlSupport.deepHashCode(this.BT_KEY_ENTRY_ENABLE)
        );
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append(".REMOTE_CONTROL_ENABLED = ");
        builder.append(vendor.maxus.hardware.mce.gp.V1_0.ActiveSts_Enum.toString(this.REMOTE_CONTROL_ENABLED));
        builder.append(", .SVT_ENABLED = ");
        builder.append(vendor.maxus.hardware.mce.gp.V1_0.ActiveSts_Enum.toString(this.SVT_ENABLED));
        builder.append(", .ONLINE_INF_ENABLED = ");
        builder.append(vendor.maxus.hardware.mce.gp.V1_0.ActiveSts_Enum.toString(this.ONLINE_INF_ENABLED));
        builder.append(", .JOURNEYS_ENABLED = ");
        builder.append(vendor.maxus.hardware.mce.gp.V1_0.ActiveSts_Enum.toString(this.JOURNEYS_ENABLED));
        builder.append(", .VEHICLE_STATUS_ENABLED = ");
        builder.append(vendor.maxus.hardware.mce.gp.V1_0.ActiveSts_Enum.toString(this.VEHICLE_STATUS_ENABLED));
        builder.append(", .ICALL_ENABLED = ");
        builder.append(vendor.maxus.hardware.mce.gp.V1_0.ActiveSts_Enum.toString(this.ICALL_ENABLED));
        builder.append(", .BCALL_ENABLED = ");
        builder.append(vendor.maxus.hardware.mce.gp.V1_0.ActiveSts_Enum.toString(this.BCALL_ENABLED));
        builder.append(", .ECALL_ENABLED = ");
        builder.append(vendor.maxus.hardware.mce.gp.V1_0.ActiveSts_Enum.toString(this.ECALL_ENABLED));
        builder.append(", .DATA_COLLECTION_ENABLED = ");
        builder.append(vendor.maxus.hardware.mce.gp.V1_0.ActiveSts_Enum.toString(this.DATA_COLLECTION_ENABLED));
        builder.append(", .REMOTE_DTC_ENABLED = ");
        builder.append(vendor.maxus.hardware.mce.gp.V1_0.ActiveSts_Enum.toString(this.REMOTE_DTC_ENABLED));
        builder.append(", .BT_KEY_ENTRY_ENABLE = ");
        builder.append(vendor.maxus.hardware.mce.gp.V1_0.ActiveSts_Enum.toString(this.BT_KEY_ENTRY_ENABLE));
        builder.append("}");
        return builder.toString();
    }

    public final void readFromParcel(android.os.HwParcel parcel) {
        // Reads the whole 11-byte record as one buffer, then decodes its fields starting at offset
        // 0.
        android.os.HwBlob blob = parcel.readBuffer(11 /* size */);
        readEmbeddedFromParcel(parcel, blob, 0 /* parentOffset */);
    }

    public static final java.util.ArrayList<CurActivationInfo_Struct> readVectorFromParcel(android.os.HwParcel parcel) {
        java.util.ArrayList<CurActivationInfo_Struct> _hidl_vec = new java.util.ArrayList<>();
        // The header must be read before the element buffer, because the embedded read locates
        // that buffer through this header's handle.
        android.os.HwBlob _hidl_blob = parcel.readBuffer(16 /* sizeof(hidl_vec<T>) */);
        {
            // The element count sits at offset 8 of the header. The element buffer is then read as
            // count times 11 bytes, so 3 records need 33 bytes.
            int _hidl_vec_size = _hidl_blob.getInt32(0 /* offsetof(hidl_vec<T>, mSize) */ + 8 /* offset */);
            android.os.HwBlob childBlob = parcel.readEmbeddedBuffer(
                    _hidl_vec_size * 11 /* size */,_hidl_blob.handle(),
                    0 /* offset */ + 0 /* offsetof(hidl_vec<T>, mBuffer) */,true /* nullable */);
            _hidl_vec.clear();
            for (int _hidl_index_0 = 0; _hidl_index_0 < _hidl_vec_size; ++_hidl_index_0) {
                // Record i is decoded from offset i * 11 in the element buffer, the same stride
                // that writeVectorToParcel uses.
                CurActivationInfo_Struct _hidl_vec_element = new CurActivationInfo_Struct();
                ((CurActivationInfo_Struct) _hidl_vec_element).readEmbeddedFromParcel(parcel, childBlob, _hidl_index_0 * 11);
                _hidl_vec.add(_hidl_vec_element);
            }
        }
        return _hidl_vec;
    }

    public final void readEmbeddedFromParcel(
            android.os.HwParcel parcel, android.os.HwBlob _hidl_blob, long _hidl_offset) {
        // Each field is one signed byte at a fixed offset from _hidl_offset, which is where this
        // record starts within the blob. The order here must match writeEmbeddedToBlob.
        REMOTE_CONTROL_ENABLED = _hidl_blob.getInt8(_hidl_offset + 0);
        SVT_ENABLED = _hidl_blob.getInt8(_hidl_offset + 1);
        ONLINE_INF_ENABLED = _hidl_blob.getInt8(_hidl_offset + 2);
        JOURNEYS_ENABLED = _hidl_blob.getInt8(_hidl_offset + 3);
        VEHICLE_STATUS_ENABLED = _hidl_blob.getInt8(_hidl_offset + 4);
        ICALL_ENABLED = _hidl_blob.getInt8(_hidl_offset + 5);
        BCALL_ENABLED = _hidl_blob.getInt8(_hidl_offset + 6);
        ECALL_ENABLED = _hidl_blob.getInt8(_hidl_offset + 7);
        DATA_COLLECTION_ENABLED = _hidl_blob.getInt8(_hidl_offset + 8);
        REMOTE_DTC_ENABLED = _hidl_blob.getInt8(_hidl_offset + 9);
        BT_KEY_ENTRY_ENABLE = _hidl_blob.getInt8(_hidl_offset + 10);
    }

    public final void writeToParcel(android.os.HwParcel parcel) {
        // Allocates exactly 11 bytes, one per field, and fills them from offset 0 before passing
        // the blob to the parcel.
        android.os.HwBlob _hidl_blob = new android.os.HwBlob(11 /* size */);
        writeEmbeddedToBlob(_hidl_blob, 0 /* parentOffset */);
        parcel.writeBuffer(_hidl_blob);
    }

    /**
     * Writes a list as a 16-byte header that holds the element buffer at offset 0, the element
     * count at offset 8 and an ownership flag at offset 12.
     */
    public static final void writeVectorToParcel(
            android.os.HwParcel parcel, java.util.ArrayList<vendor.maxus.hardware.mce.gp.V1_0.CurActivationInfo_Struct> _hidl_vec) {
        android.os.HwBlob _hidl_blob = new android.os.HwBlob(16 /* size */);
        {
            int _hidl_vec_size = _hidl_vec.size();
            _hidl_blob.putInt32(0 /* offsetof(hidl_vec<T>, mSize) */ + 8 /* offset */, _hidl_vec_size);
            _hidl_blob.putBool(0 /* offsetof(hidl_vec<T>, mOwnsBuffer) */ + 12 /* offset */, false);
            // The size is multiplied as a long before the cast to int; 5 records give a 55-byte
            // buffer.
            android.os.HwBlob childBlob = new android.os.HwBlob((int)(((long)_hidl_vec_size) * 11));
            // Each record is written at offset i * 11, the same stride readVectorFromParcel uses
            // to read it back.
            for (int _hidl_index_0 = 0; _hidl_index_0 < _hidl_vec_size; ++_hidl_index_0) {
                ((CurActivationInfo_Struct) _hidl_vec.get(_hidl_index_0)).writeEmbeddedToBlob(childBlob, _hidl_index_0 * 11);
            }
            // The element buffer has to be attached to the header before writeBuffer runs, because
            // the header is the blob the parcel receives.
            _hidl_blob.putBlob(0 /* offsetof(hidl_vec<T>, mBuffer) */ + 0 /* offset */, childBlob);
        }
        parcel.writeBuffer(_hidl_blob);
    }

    public final void writeEmbeddedToBlob(
            android.os.HwBlob _hidl_blob, long _hidl_offset) {
        // Writes the fields at the same offsets 0 to 10 that readEmbeddedFromParcel reads, so a
        // record written here and read back compares equal.
        _hidl_blob.putInt8(_hidl_offset + 0, REMOTE_CONTROL_ENABLED);
        _hidl_blob.putInt8(_hidl_offset + 1, SVT_ENABLED);
        _hidl_blob.putInt8(_hidl_offset + 2, ONLINE_INF_ENABLED);
        _hidl_blob.putInt8(_hidl_offset + 3, JOURNEYS_ENABLED);
        _hidl_blob.putInt8(_hidl_offset + 4, VEHICLE_STATUS_ENABLED);
        _hidl_blob.putInt8(_hidl_offset + 5, ICALL_ENABLED);
        _hidl_blob.putInt8(_hidl_offset + 6, BCALL_ENABLED);
        _hidl_blob.putInt8(_hidl_offset + 7, ECALL_ENABLED);
        _hidl_blob.putInt8(_hidl_offset + 8, DATA_COLLECTION_ENABLED);
        _hidl_blob.putInt8(_hidl_offset + 9, REMOTE_DTC_ENABLED);
        _hidl_blob.putInt8(_hidl_offset + 10, BT_KEY_ENTRY_ENABLE);
    }
};
