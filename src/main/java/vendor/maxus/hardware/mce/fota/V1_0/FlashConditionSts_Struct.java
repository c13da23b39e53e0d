/*
 * Holds nine one-byte fields and converts them to and from the HIDL wire form carried by
 * android.os.HwParcel. Each struct occupies nine consecutive bytes, one per field in declaration
 * order with no padding, and readEmbeddedFromParcel and writeEmbeddedToBlob share that offset map.
 * The single-struct methods read or write a 9-byte buffer at offset 0. The vector methods add a
 * 16-byte header whose embedded buffer packs the structs back to back at multiples of 9. equals,
 * hashCode and toString all cover the same nine fields.
 */
package vendor.maxus.hardware.mce.fota.V1_0;

import android.os.HidlSupport;
import android.os.HwBlob;
import android.os.HwParcel;

import java.util.ArrayList;
import java.util.Objects;

public final class FlashConditionSts_Struct {
    /**
     * Offsets 0 to 8 of the 9-byte layout follow the field order from Voltage to
     * PropulsionSystemActive, so reordering or adding fields means updating both embedded read and
     * write methods and the 9-byte sizes used by every method below.
     */
    public byte Voltage;
    public byte PowerMode;
    public byte Gear;
    public byte Brake;
    public byte Speed;
    public byte EngineRunActive;
    public byte BatteryCapacity;
    public byte OilMass;
    public byte PropulsionSystemActive;

    /**
     * Two structs are equal only when the other object is exactly this class and all nine bytes
     * match; the first differing field ends the comparison with false.
     */
    public final boolean equals(Object otherObject) {
        if (this == otherObject) {
            return true;
        }
        if (otherObject == null) {
            return false;
        }
        if (otherObject.getClass() != FlashConditionSts_Struct.class) {
            return false;
        }
        FlashConditionSts_Struct other = (FlashConditionSts_Struct) otherObject;
        if (this.Voltage != other.Voltage) {
            return false;
        }
        if (this.PowerMode != other.PowerMode) {
            return false;
        }
        if (this.Gear != other.Gear) {
            return false;
        }
        if (this.Brake != other.Brake) {
            return false;
        }
        if (this.Speed != other.Speed) {
            return false;
        }
        if (this.EngineRunActive != other.EngineRunActive) {
            return false;
        }
        if (this.BatteryCapacity != other.BatteryCapacity) {
            return false;
        }
        if (this.OilMass != other.OilMass) {
            return false;
        }
        if (this.PropulsionSystemActive != other.PropulsionSystemActive) {
            return false;
        }
        return true;
    }

    /**
     * Each byte is boxed and hashed through HidlSupport.deepHashCode, and Objects.hash combines
     * the nine results; because equals and this method use the same fields, equal structs give
     * equal hashes.
     */
    public final int hashCode() {
        return Objects.hash(new Object[]{Integer.valueOf(HidlSupport.deepHashCode(Byte.valueOf(this.Voltage))), Integer.valueOf(HidlSupport.deepHashCode(Byte.valueOf(this.PowerMode))), Integer.valueOf(HidlSupport.deepHashCode(Byte.valueOf(this.Gear))), Integer.valueOf(HidlSupport.deepHashCode(Byte.valueOf(this.Brake))), Integer.valueOf(HidlSupport.deepHashCode(Byte.valueOf(this.Speed))), Integer.valueOf(HidlSupport.deepHashCode(Byte.valueOf(this.EngineRunActive))), Integer.valueOf(HidlSupport.deepHashCode(Byte.valueOf(this.BatteryCapacity))), Integer.valueOf(HidlSupport.deepHashCode(Byte.valueOf(this.OilMass))), Integer.valueOf(HidlSupport.deepHashCode(Byte.valueOf(this.PropulsionSystemActive)))});
    }

    /**
     * Renders the fields as a brace-wrapped, comma-separated list of ".Name = value" pairs, where
     * each value's text comes from passing the raw byte to FlashConditionSts_Enum.toString.
     */
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append(".Voltage = ");
        builder.append(FlashConditionSts_Enum.toString(this.Voltage));
        builder.append(", .PowerMode = ");
        builder.append(FlashConditionSts_Enum.toString(this.PowerMode));
        builder.append(", .Gear = ");
        builder.append(FlashConditionSts_Enum.toString(this.Gear));
        builder.append(", .Brake = ");
        builder.append(FlashConditionSts_Enum.toString(this.Brake));
        builder.append(", .Speed = ");
        builder.append(FlashConditionSts_Enum.toString(this.Speed));
        builder.append(", .EngineRunActive = ");
        builder.append(FlashConditionSts_Enum.toString(this.EngineRunActive));
        builder.append(", .BatteryCapacity = ");
        builder.append(FlashConditionSts_Enum.toString(this.BatteryCapacity));
        builder.append(", .OilMass = ");
        builder.append(FlashConditionSts_Enum.toString(this.OilMass));
        builder.append(", .PropulsionSystemActive = ");
        builder.append(FlashConditionSts_Enum.toString(this.PropulsionSystemActive));
        builder.append("}");
        return builder.toString();
    }

    /**
     * Reads one top-level 9-byte buffer from the parcel and decodes it from offset 0, mirroring
     * the single buffer that writeToParcel emits.
     */
    public final void readFromParcel(HwParcel parcel) {
        readEmbeddedFromParcel(parcel, parcel.readBuffer(9), 0);
    }

    public static final ArrayList<FlashConditionSts_Struct> readVectorFromParcel(HwParcel parcel) {
        ArrayList<FlashConditionSts_Struct> _hidl_vec = new ArrayList<>();
        // The 16-byte header carries the element count as an int32 at offset 8, while the element
        // bytes live in a separate embedded buffer tied to this header's handle at offset 0.
        HwBlob _hidl_blob = parcel.readBuffer(16);
        int _hidl_vec_size = _hidl_blob.getInt32(8);
        // The embedded buffer holds count * 9 bytes: for a count of 3 that is 27 bytes, and
        // element 2 starts at offset 18. The product is formed in int arithmetic before being
        // widened to long.
        HwBlob childBlob = parcel.readEmbeddedBuffer((long) (_hidl_vec_size * 9), _hidl_blob.handle(), 0, true);
        _hidl_vec.clear();
        // Each element is a new struct decoded from its own 9-byte slice, so the list keeps wire
        // order, and a count of 0 yields an empty list.
        for (int _hidl_index_0 = 0; _hidl_index_0 < _hidl_vec_size; _hidl_index_0++) {
            FlashConditionSts_Struct _hidl_vec_element = new FlashConditionSts_Struct();
            _hidl_vec_element.readEmbeddedFromParcel(parcel, childBlob, (long) (_hidl_index_0 * 9));
            _hidl_vec.add(_hidl_vec_element);
        }
        return _hidl_vec;
    }

    /**
     * Copies bytes offset+0 through offset+8 into the fields in declaration order. The offset lets
     * the same code decode a standalone struct (offset 0) or the i-th element of a vector (offset
     * i * 9).
     */
    public final void readEmbeddedFromParcel(HwParcel parcel, HwBlob _hidl_blob, long _hidl_offset) {
        this.Voltage = _hidl_blob.getInt8(0 + _hidl_offset);
        this.PowerMode = _hidl_blob.getInt8(1 + _hidl_offset);
        this.Gear = _hidl_blob.getInt8(2 + _hidl_offset);
        this.Brake = _hidl_blob.getInt8(3 + _hidl_offset);
        this.Speed = _hidl_blob.getInt8(4 + _hidl_offset);
        this.EngineRunActive = _hidl_blob.getInt8(5 + _hidl_offset);
        this.BatteryCapacity = _hidl_blob.getInt8(6 + _hidl_offset);
        this.OilMass = _hidl_blob.getInt8(7 + _hidl_offset);
        this.PropulsionSystemActive = _hidl_blob.getInt8(8 + _hidl_offset);
    }

    /**
     * Encodes the fields into a fresh 9-byte blob at offset 0 and writes it as one top-level
     * buffer, the counterpart of readFromParcel.
     */
    public final void writeToParcel(HwParcel parcel) {
        HwBlob _hidl_blob = new HwBlob(9);
        writeEmbeddedToBlob(_hidl_blob, 0);
        parcel.writeBuffer(_hidl_blob);
    }

    public static final void writeVectorToParcel(HwParcel parcel, ArrayList<FlashConditionSts_Struct> _hidl_vec) {
        // Builds the header layout that readVectorFromParcel expects: the count as an int32 at
        // offset 8, a boolean false at offset 12, and at offset 0 a reference to a child blob of
        // count * 9 bytes.
        HwBlob _hidl_blob = new HwBlob(16);
        int _hidl_vec_size = _hidl_vec.size();
        _hidl_blob.putInt32(8, _hidl_vec_size);
        _hidl_blob.putBool(12, false);
        HwBlob childBlob = new HwBlob(_hidl_vec_size * 9);
        // Element i is encoded at offset i * 9 of the child blob; for example, the second element
        // fills bytes 9 to 17.
        for (int _hidl_index_0 = 0; _hidl_index_0 < _hidl_vec_size; _hidl_index_0++) {
            _hidl_vec.get(_hidl_index_0).writeEmbeddedToBlob(childBlob, (long) (_hidl_index_0 * 9));
        }
        // The child blob is attached after all elements are encoded, and the header goes into the
        // parcel last.
        _hidl_blob.putBlob(0, childBlob);
        parcel.writeBuffer(_hidl_blob);
    }

    /**
     * Writes the fields at offset+0 through offset+8 in the same order that readEmbeddedFromParcel
     * reads them, so the blob needs at least offset + 9 bytes.
     */
    public final void writeEmbeddedToBlob(HwBlob _hidl_blob, long _hidl_offset) {
        _hidl_blob.putInt8(_hidl_offset + 0, this.Voltage);
        _hidl_blob.putInt8(1 + _hidl_offset, this.PowerMode);
        _hidl_blob.putInt8(2 + _hidl_offset, this.Gear);
        _hidl_blob.putInt8(3 + _hidl_offset, this.Brake);
        _hidl_blob.putInt8(4 + _hidl_offset, this.Speed);
        _hidl_blob.putInt8(5 + _hidl_offset, this.EngineRunActive);
        _hidl_blob.putInt8(6 + _hidl_offset, this.BatteryCapacity);
        _hidl_blob.putInt8(7 + _hidl_offset, this.OilMass);
        _hidl_blob.putInt8(8 + _hidl_offset, this.PropulsionSystemActive);
    }
}
