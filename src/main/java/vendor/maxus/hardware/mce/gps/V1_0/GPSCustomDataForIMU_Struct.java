/*
 * Holds one record of 19 numeric fields and copies it to and from an Android HIDL HwParcel using a
 * fixed 88-byte layout. Single records go through readFromParcel and writeToParcel, and lists go
 * through readVectorFromParcel and writeVectorToParcel. All four delegate to
 * readEmbeddedFromParcel and writeEmbeddedToBlob, which are the only places the field offsets
 * appear. Those offsets must mirror each other and the peer's layout, so a field change has to be
 * made in both methods and in the 88 stride together.
 */
package vendor.maxus.hardware.mce.gps.V1_0;

import android.os.HidlSupport;
import android.os.HwBlob;
import android.os.HwParcel;

import java.util.ArrayList;
import java.util.Objects;

public final class GPSCustomDataForIMU_Struct {
    /**
     * Fields are declared in alphabetical order, but the wire order is isFixed, timestamp,
     * gpsWeek, latitude, longitude, altitude and then the f_ fields as laid out in
     * readEmbeddedFromParcel. Declaration order has no effect on the bytes.
     */
    public byte isFixed;
    public long timestamp;
    public int gpsWeek;
    public float altitude;
    public float f_GnssHeadingRad;
    public float f_GnssHeadingUncRad;
    public float f_HDOP;
    public float f_PuncLatLonMeters00;
    public float f_PuncLatLonMeters01;
    public float f_PuncVertMeters;
    public float f_VDOP;
    public float f_VelEnu00;
    public float f_VelEnu01;
    public float f_VelEnu02;
    public float f_VuncEastNorthMps00;
    public float f_VuncEastNorthMps01;
    public float f_VuncVertMps;
    public float latitude;
    public float longitude;

    /**
     * Compares each field with != in wire order and returns false at the first difference. The
     * class check is exact, so only another GPSCustomDataForIMU_Struct can be equal.
     */
    public final boolean equals(Object otherObject) {
        if (this == otherObject) {
            return true;
        }
        if (otherObject == null) {
            return false;
        }
        if (otherObject.getClass() != GPSCustomDataForIMU_Struct.class) {
            return false;
        }
        GPSCustomDataForIMU_Struct other = (GPSCustomDataForIMU_Struct) otherObject;
        if (this.isFixed != other.isFixed) {
            return false;
        }
        if (this.timestamp != other.timestamp) {
            return false;
        }
        if (this.gpsWeek != other.gpsWeek) {
            return false;
        }
        if (this.latitude != other.latitude) {
            return false;
        }
        if (this.longitude != other.longitude) {
            return false;
        }
        if (this.altitude != other.altitude) {
            return false;
        }
        if (this.f_VelEnu00 != other.f_VelEnu00) {
            return false;
        }
        if (this.f_VelEnu01 != other.f_VelEnu01) {
            return false;
        }
        if (this.f_VelEnu02 != other.f_VelEnu02) {
            return false;
        }
        if (this.f_PuncLatLonMeters00 != other.f_PuncLatLonMeters00) {
            return false;
        }
        if (this.f_PuncLatLonMeters01 != other.f_PuncLatLonMeters01) {
            return false;
        }
        if (this.f_PuncVertMeters != other.f_PuncVertMeters) {
            return false;
        }
        if (this.f_VuncEastNorthMps00 != other.f_VuncEastNorthMps00) {
            return false;
        }
        if (this.f_VuncEastNorthMps01 != other.f_VuncEastNorthMps01) {
            return false;
        }
        if (this.f_VuncVertMps != other.f_VuncVertMps) {
            return false;
        }
        if (this.f_HDOP != other.f_HDOP) {
            return false;
        }
        if (this.f_VDOP != other.f_VDOP) {
            return false;
        }
        if (this.f_GnssHeadingRad != other.f_GnssHeadingRad) {
            return false;
        }
        if (this.f_GnssHeadingUncRad != other.f_GnssHeadingUncRad) {
            return false;
        }
        return true;
    }

    /**
     * Combines the per-field HidlSupport.deepHashCode values with Objects.hash over the same 19
     * fields as equals, in the same order. Reordering the array changes every hash.
     */
    public final int hashCode() {
        return Objects.hash(new Object[]{Integer.valueOf(HidlSupport.deepHashCode(Byte.valueOf(this.isFixed))), Integer.valueOf(HidlSupport.deepHashCode(Long.valueOf(this.timestamp))), Integer.valueOf(HidlSupport.deepHashCode(Integer.valueOf(this.gpsWeek))), Integer.valueOf(HidlSupport.deepHashCode(Float.valueOf(this.latitude))), Integer.valueOf(HidlSupport.deepHashCode(Float.valueOf(this.longitude))), Integer.valueOf(HidlSupport.deepHashCode(Float.valueOf(this.altitude))), Integer.valueOf(HidlSupport.deepHashCode(Float.valueOf(this.f_VelEnu00))), Integer.valueOf(HidlSupport.deepHashCode(Float.valueOf(this.f_VelEnu01))), Integer.valueOf(HidlSupport.deepHashCode(Float.valueOf(this.f_VelEnu02))), Integer.valueOf(HidlSupport.deepHashCode(Float.valueOf(this.f_PuncLatLonMeters00))), Integer.valueOf(HidlSupport.deepHashCode(Float.valueOf(this.f_PuncLatLonMeters01))), Integer.valueOf(HidlSupport.deepHashCode(Float.valueOf(this.f_PuncVertMeters))), Integer.valueOf(HidlSupport.deepHashCode(Float.valueOf(this.f_VuncEastNorthMps00))), Integer.valueOf(HidlSupport.deepHashCode(Float.valueOf(this.f_VuncEastNorthMps01))), Integer.valueOf(HidlSupport.deepHashCode(Float.valueOf(this.f_VuncVertMps))), Integer.valueOf(HidlSupport.deepHashCode(Float.valueOf(this.f_HDOP))), Integer.valueOf(HidlSupport.deepHashCode(Float.valueOf(this.f_VDOP))), Integer.valueOf(HidlSupport.deepHashCode(Float.valueOf(this.f_GnssHeadingRad))), Integer.valueOf(HidlSupport.deepHashCode(Float.valueOf(this.f_GnssHeadingUncRad)))});
    }

    /**
     * Prints the fields in wire order as "{.isFixed = ..., ...}". isFixed is rendered through
     * isFixed_Enum.toString and the rest through StringBuilder's default number formatting.
     */
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append(".isFixed = ");
        builder.append(isFixed_Enum.toString(this.isFixed));
        builder.append(", .timestamp = ");
        builder.append(this.timestamp);
        builder.append(", .gpsWeek = ");
        builder.append(this.gpsWeek);
        builder.append(", .latitude = ");
        builder.append(this.latitude);
        builder.append(", .longitude = ");
        builder.append(this.longitude);
        builder.append(", .altitude = ");
        builder.append(this.altitude);
        builder.append(", .f_VelEnu00 = ");
        builder.append(this.f_VelEnu00);
        builder.append(", .f_VelEnu01 = ");
        builder.append(this.f_VelEnu01);
        builder.append(", .f_VelEnu02 = ");
        builder.append(this.f_VelEnu02);
        builder.append(", .f_PuncLatLonMeters00 = ");
        builder.append(this.f_PuncLatLonMeters00);
        builder.append(", .f_PuncLatLonMeters01 = ");
        builder.append(this.f_PuncLatLonMeters01);
        builder.append(", .f_PuncVertMeters = ");
        builder.append(this.f_PuncVertMeters);
        builder.append(", .f_VuncEastNorthMps00 = ");
        builder.append(this.f_VuncEastNorthMps00);
        builder.append(", .f_VuncEastNorthMps01 = ");
        builder.append(this.f_VuncEastNorthMps01);
        builder.append(", .f_VuncVertMps = ");
        builder.append(this.f_VuncVertMps);
        builder.append(", .f_HDOP = ");
        builder.append(this.f_HDOP);
        builder.append(", .f_VDOP = ");
        builder.append(this.f_VDOP);
        builder.append(", .f_GnssHeadingRad = ");
        builder.append(this.f_GnssHeadingRad);
        builder.append(", .f_GnssHeadingUncRad = ");
        builder.append(this.f_GnssHeadingUncRad);
        builder.append("}");
        return builder.toString();
    }

    /**
     * Reads one top-level 88-byte buffer and decodes it from offset 0, mirroring the single
     * writeBuffer call in writeToParcel.
     */
    public final void readFromParcel(HwParcel parcel) {
        HwBlob blob = parcel.readBuffer(88);
        readEmbeddedFromParcel(parcel, blob, 0);
    }

    /**
     * Decodes a vector whose 16-byte header holds the element count as an int32 at offset 8. The
     * elements follow in an embedded buffer of count * 88 bytes, linked to the header at offset 0,
     * where writeVectorToParcel puts the data pointer.
     */
    public static final ArrayList<GPSCustomDataForIMU_Struct> readVectorFromParcel(HwParcel parcel) {
        ArrayList<GPSCustomDataForIMU_Struct> _hidl_vec = new ArrayList();
        HwBlob _hidl_blob = parcel.readBuffer(16);
        int _hidl_vec_size = _hidl_blob.getInt32(8);
        // The child buffer is looked up by the header's handle and offset 0. With 3 elements it
        // spans 3 * 88 = 264 bytes.
        HwBlob childBlob = parcel.readEmbeddedBuffer((long) (_hidl_vec_size * 88), _hidl_blob.handle(), 0, true);
        _hidl_vec.clear();
        for (int _hidl_index_0 = 0; _hidl_index_0 < _hidl_vec_size; _hidl_index_0++) {
            GPSCustomDataForIMU_Struct _hidl_vec_element = new GPSCustomDataForIMU_Struct();
            // Element i starts at i * 88, so element 2 is decoded from bytes 176 to 263 of the
            // child buffer.
            _hidl_vec_element.readEmbeddedFromParcel(parcel, childBlob, (long) (_hidl_index_0 * 88));
            _hidl_vec.add(_hidl_vec_element);
        }
        return _hidl_vec;
    }

    /**
     * Reads each field at its fixed offset plus _hidl_offset. isFixed takes byte 0, and bytes 1 to
     * 7 are skipped so the long timestamp sits at 8. gpsWeek follows at 16, and the 16 floats fill
     * 20 to 83. The 88-byte stride leaves 4 bytes after the last float, keeping it a multiple of
     * the long's 8 bytes.
     */
    public final void readEmbeddedFromParcel(HwParcel parcel, HwBlob _hidl_blob, long _hidl_offset) {
        this.isFixed = _hidl_blob.getInt8(0 + _hidl_offset);
        this.timestamp = _hidl_blob.getInt64(8 + _hidl_offset);
        this.gpsWeek = _hidl_blob.getInt32(16 + _hidl_offset);
        this.latitude = _hidl_blob.getFloat(20 + _hidl_offset);
        this.longitude = _hidl_blob.getFloat(24 + _hidl_offset);
        this.altitude = _hidl_blob.getFloat(28 + _hidl_offset);
        this.f_VelEnu00 = _hidl_blob.getFloat(32 + _hidl_offset);
        this.f_VelEnu01 = _hidl_blob.getFloat(36 + _hidl_offset);
        this.f_VelEnu02 = _hidl_blob.getFloat(40 + _hidl_offset);
        this.f_PuncLatLonMeters00 = _hidl_blob.getFloat(44 + _hidl_offset);
        this.f_PuncLatLonMeters01 = _hidl_blob.getFloat(48 + _hidl_offset);
        this.f_PuncVertMeters = _hidl_blob.getFloat(52 + _hidl_offset);
        this.f_VuncEastNorthMps00 = _hidl_blob.getFloat(56 + _hidl_offset);
        this.f_VuncEastNorthMps01 = _hidl_blob.getFloat(60 + _hidl_offset);
        this.f_VuncVertMps = _hidl_blob.getFloat(64 + _hidl_offset);
        this.f_HDOP = _hidl_blob.getFloat(68 + _hidl_offset);
        this.f_VDOP = _hidl_blob.getFloat(72 + _hidl_offset);
        this.f_GnssHeadingRad = _hidl_blob.getFloat(76 + _hidl_offset);
        this.f_GnssHeadingUncRad = _hidl_blob.getFloat(80 + _hidl_offset);
    }

    /**
     * Encodes into a fresh 88-byte blob at offset 0 and sends it as one buffer, the counterpart of
     * readFromParcel.
     */
    public final void writeToParcel(HwParcel parcel) {
        HwBlob _hidl_blob = new HwBlob(88);
        writeEmbeddedToBlob(_hidl_blob, 0);
        parcel.writeBuffer(_hidl_blob);
    }

    /**
     * Writes the vector header and its elements. The list and each of its elements must be
     * non-null, since size() and every get() result are dereferenced.
     */
    public static final void writeVectorToParcel(HwParcel parcel, ArrayList<GPSCustomDataForIMU_Struct> _hidl_vec) {
        HwBlob _hidl_blob = new HwBlob(16);
        int _hidl_vec_size = _hidl_vec.size();
        // The count goes at offset 8 and false at 12 in the 16-byte header, where
        // readVectorFromParcel reads the count from.
        _hidl_blob.putInt32(8, _hidl_vec_size);
        _hidl_blob.putBool(12, false);
        // One contiguous child blob holds all elements back to back at 88-byte strides. An empty
        // list gives a zero-length blob.
        HwBlob childBlob = new HwBlob(_hidl_vec_size * 88);
        for (int _hidl_index_0 = 0; _hidl_index_0 < _hidl_vec_size; _hidl_index_0++) {
            ((GPSCustomDataForIMU_Struct) _hidl_vec.get(_hidl_index_0)).writeEmbeddedToBlob(childBlob, (long) (_hidl_index_0 * 88));
        }
        // putBlob links the child blob into header offset 0 before the header is written, which is
        // where the reader expects it.
        _hidl_blob.putBlob(0, childBlob);
        parcel.writeBuffer(_hidl_blob);
    }

    /**
     * Writes the same offsets that readEmbeddedFromParcel reads. The padding bytes 1 to 7 and 84
     * to 87 are not written.
     */
    public final void writeEmbeddedToBlob(HwBlob _hidl_blob, long _hidl_offset) {
        _hidl_blob.putInt8(0 + _hidl_offset, this.isFixed);
        _hidl_blob.putInt64(8 + _hidl_offset, this.timestamp);
        _hidl_blob.putInt32(16 + _hidl_offset, this.gpsWeek);
        _hidl_blob.putFloat(20 + _hidl_offset, this.latitude);
        _hidl_blob.putFloat(24 + _hidl_offset, this.longitude);
        _hidl_blob.putFloat(28 + _hidl_offset, this.altitude);
        _hidl_blob.putFloat(32 + _hidl_offset, this.f_VelEnu00);
        _hidl_blob.putFloat(36 + _hidl_offset, this.f_VelEnu01);
        _hidl_blob.putFloat(40 + _hidl_offset, this.f_VelEnu02);
        _hidl_blob.putFloat(44 + _hidl_offset, this.f_PuncLatLonMeters00);
        _hidl_blob.putFloat(48 + _hidl_offset, this.f_PuncLatLonMeters01);
        _hidl_blob.putFloat(52 + _hidl_offset, this.f_PuncVertMeters);
        _hidl_blob.putFloat(56 + _hidl_offset, this.f_VuncEastNorthMps00);
        _hidl_blob.putFloat(60 + _hidl_offset, this.f_VuncEastNorthMps01);
        _hidl_blob.putFloat(64 + _hidl_offset, this.f_VuncVertMps);
        _hidl_blob.putFloat(68 + _hidl_offset, this.f_HDOP);
        _hidl_blob.putFloat(72 + _hidl_offset, this.f_VDOP);
        _hidl_blob.putFloat(76 + _hidl_offset, this.f_GnssHeadingRad);
        _hidl_blob.putFloat(80 + _hidl_offset, this.f_GnssHeadingUncRad);
    }
}
