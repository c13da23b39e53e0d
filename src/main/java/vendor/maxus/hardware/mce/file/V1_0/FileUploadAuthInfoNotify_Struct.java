/*
 * Carries an upload authorization notice in ten public fields and moves it across the Android HIDL
 * interface with HwParcel and HwBlob. Each struct fills a fixed 104-byte slot. Scalars sit inline
 * at fixed offsets, while each of the three strings and two vectors keeps a 16-byte header inline
 * that refers to a separate child buffer. writeToParcel and writeVectorToParcel lay out slots
 * through writeEmbeddedToBlob, and readFromParcel and readVectorFromParcel fill them through
 * readEmbeddedFromParcel. Those two methods must therefore use identical offsets. equals, hashCode
 * and toString work over all ten fields.
 */
package vendor.maxus.hardware.mce.file.V1_0;

import android.os.HwBlob;
import android.os.HwParcel;

import java.util.ArrayList;

public final class FileUploadAuthInfoNotify_Struct {
    public short ClientID;

    /**
     * Holds a FUSSOACtrlResult_Enum code, which is how toString prints it.
     */
    public byte CtrResult;

    public String EventID;

    public ArrayList<Byte> AesKey;

    public String Token;

    public short SliceSize;

    /**
     * This count is stored and sent exactly as set. Neither the read path nor the write path
     * derives it from UnUploadedIndexesList.size().
     */
    public short UnUploadedIndexesCnt;

    public ArrayList<Short> UnUploadedIndexesList;

    public byte IntervalTime;

    public String uploadURL;

    /**
     * The reference fields start empty rather than null. writeEmbeddedToBlob calls size() on both
     * lists and readEmbeddedFromParcel calls clear() on them, so a null list would throw
     * NullPointerException.
     */
    public FileUploadAuthInfoNotify_Struct() {
        this.EventID = new String();
        this.AesKey = new ArrayList<Byte>();
        this.Token = new String();
        this.UnUploadedIndexesList = new ArrayList<Short>();
        this.uploadURL = new String();
    }

    @Override
    public final boolean equals(Object otherObject) {
        if (this == otherObject) {
            return true;
        }
        if (otherObject == null) {
            return false;
        }
        // The exact class check makes equality hold only between two instances of this class.
        if (otherObject.getClass() != FileUploadAuthInfoNotify_Struct.class) {
            return false;
        }
        FileUploadAuthInfoNotify_Struct other = (FileUploadAuthInfoNotify_Struct)otherObject;
        if (this.ClientID != other.ClientID) {
            return false;
        }
        if (this.CtrResult != other.CtrResult) {
            return false;
        }
        // HidlSupport.deepEquals compares the strings and lists by content rather than by
        // reference.
        if (!android.os.HidlSupport.deepEquals(this.EventID, other.EventID)) {
            return false;
        }
        if (!android.os.HidlSupport.deepEquals(this.AesKey, other.AesKey)) {
            return false;
        }
        if (!android.os.HidlSupport.deepEquals(this.Token, other.Token)) {
            return false;
        }
        if (this.SliceSize != other.SliceSize) {
            return false;
        }
        if (this.UnUploadedIndexesCnt != other.UnUploadedIndexesCnt) {
            return false;
        }
        if (!android.os.HidlSupport.deepEquals(this.UnUploadedIndexesList, other.UnUploadedIndexesList)) {
            return false;
        }
        if (this.IntervalTime != other.IntervalTime) {
            return false;
        }
        if (!android.os.HidlSupport.deepEquals(this.uploadURL, other.uploadURL)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The same ten fields that equals compares are hashed here, so structs that are equal hash
        // alike.
        return java.util.Objects.hash(
                android.os.HidlSupport.deepHashCode(this.ClientID), 
                android.os.HidlSupport.deepHashCode(this.CtrResult), 
                android.os.HidlSupport.deepHashCode(this.EventID), 
                android.os.HidlSupport.deepHashCode(this.AesKey), 
                android.os.HidlSupport.deepHashCode(this.Token), 
                android.os.HidlSupport.deepHashCode(this.SliceSize), 
                android.os.HidlSupport.deepHashCode(this.UnUploadedIndexesCnt), 
                android.os.HidlSupport.deepHashCode(this.UnUploadedIndexesList), 
                android.os.HidlSupport.deepHashCode(this.IntervalTime), 
                android.os.HidlSupport.deepHashCode(this.uploadURL));
    }

    @Override
    public final String toString() {
        java.lang.StringBuilder builder = new java.lang.StringBuilder();
        builder.append("{");
        builder.append(".ClientID = ");
        builder.append(this.ClientID);
        builder.append(", .CtrResult = ");
        // The result code prints by name, so 2 shows as Failed_network_error and an unlisted value
        // shows in hex.
        builder.append(FUSSOACtrlResult_Enum.toString(this.CtrResult));
        builder.append(", .EventID = ");
        builder.append(this.EventID);
        builder.append(", .AesKey = ");
        builder.append(this.AesKey);
        builder.append(", .Token = ");
        builder.append(this.Token);
        builder.append(", .SliceSize = ");
        builder.append(this.SliceSize);
        builder.append(", .UnUploadedIndexesCnt = ");
        builder.append(this.UnUploadedIndexesCnt);
        builder.append(", .UnUploadedIndexesList = ");
        builder.append(this.UnUploadedIndexesList);
        builder.append(", .IntervalTime = ");
        builder.append(this.IntervalTime);
        builder.append(", .uploadURL = ");
        builder.append(this.uploadURL);
        builder.append("}");
        return builder.toString();
    }

    public final void readFromParcel(HwParcel parcel) {
        // Reads the 104-byte top-level block and decodes it at offset 0. The string and vector
        // contents are then read as embedded buffers of that block.
        HwBlob blob = parcel.readBuffer(104 /* size */);

        readEmbeddedFromParcel(parcel, blob, 0 /* offset */);
    }

    public static final java.util.ArrayList<FileUploadAuthInfoNotify_Struct> readVectorFromParcel(HwParcel parcel) {
        java.util.ArrayList<FileUploadAuthInfoNotify_Struct> _hidl_vec = new java.util.ArrayList<FileUploadAuthInfoNotify_Struct>();
        // A vector header is 16 bytes, with the data reference at offset 0 and the 32-bit element
        // count at offset 8.
        HwBlob _hidl_blob = parcel.readBuffer(16 /* sizeof hidl_vec<T> */);

        {
            int _hidl_vec_size = _hidl_blob.getInt32(0 + 8 /* offsetof(hidl_vec<T>, mSize) */);
            // Elements lie back to back, 104 bytes each; three elements take 312 bytes, and
            // element i starts at i * 104.
            HwBlob childBlob = parcel.readEmbeddedBuffer(
                    _hidl_vec_size * 104,_hidl_blob.handle(),
                    0 + 0 /* offsetof(hidl_vec<T>, mBuffer) */,true /* nullable */);

            _hidl_vec.clear();
            for (int _hidl_index_0 = 0; _hidl_index_0 < _hidl_vec_size; ++_hidl_index_0) {
                FileUploadAuthInfoNotify_Struct _hidl_vec_element = new FileUploadAuthInfoNotify_Struct();
                _hidl_vec_element.readEmbeddedFromParcel(parcel, childBlob, _hidl_index_0 * 104);
                _hidl_vec.add(_hidl_vec_element);
            }
        }

        return _hidl_vec;
    }

    public final void readEmbeddedFromParcel(
            HwParcel parcel, HwBlob _hidl_blob, long _hidl_offset) {
        // Layout: ClientID at bytes 0 to 1, CtrResult at 2, then padding up to the 16-byte string
        // header at 8.
        ClientID = _hidl_blob.getInt16(_hidl_offset + 0);
        CtrResult = _hidl_blob.getInt8(_hidl_offset + 2);
        // The call that follows reads the string's characters as an embedded buffer of the
        // struct's block, sized as the byte length plus one for the terminating zero; "abc" needs
        // 4 bytes. The returned blob is not used.
        EventID = _hidl_blob.getString(_hidl_offset + 8);
        parcel.readEmbeddedBuffer(
                ((EventID.getBytes().length/* size */ + 1) /* size */),
                _hidl_blob.handle(),
                _hidl_offset + 8 + 0 /* offsetof(hidl_string, mBuffer) */,false /* nullable */);

        {
            // The AesKey header spans bytes 24 to 39 with its count at 32, and each element takes
            // one byte.
            int _hidl_vec_size = _hidl_blob.getInt32(_hidl_offset + 24 + 8 /* offsetof(hidl_vec<T>, mSize) */);
            HwBlob childBlob = parcel.readEmbeddedBuffer(
                    _hidl_vec_size * 1,_hidl_blob.handle(),
                    _hidl_offset + 24 + 0 /* offsetof(hidl_vec<T>, mBuffer) */,true /* nullable */);

            // Clearing first keeps a reused struct from appending to entries left by an earlier
            // read.
            AesKey.clear();
            for (int _hidl_index_0 = 0; _hidl_index_0 < _hidl_vec_size; ++_hidl_index_0) {
                byte _hidl_vec_element = childBlob.getInt8(_hidl_index_0 * 1);
                AesKey.add(_hidl_vec_element);
            }
        }

        // The Token header spans bytes 40 to 55, and its character buffer is read the same way as
        // EventID's.
        Token = _hidl_blob.getString(_hidl_offset + 40);
        parcel.readEmbeddedBuffer(
                ((Token.getBytes().length/* size */ + 1) /* size */),
                _hidl_blob.handle(),
                _hidl_offset + 40 + 0 /* offsetof(hidl_string, mBuffer) */,false /* nullable */);

        // SliceSize sits at 56 and UnUploadedIndexesCnt at 58. The list header then starts at 64,
        // the next 8-byte boundary.
        SliceSize = _hidl_blob.getInt16(_hidl_offset + 56);
        UnUploadedIndexesCnt = _hidl_blob.getInt16(_hidl_offset + 58);
        {
            // Each index takes two bytes, so five indexes come from a 10-byte child buffer read at
            // offsets 0, 2, 4, 6 and 8.
            int _hidl_vec_size = _hidl_blob.getInt32(_hidl_offset + 64 + 8 /* offsetof(hidl_vec<T>, mSize) */);
            HwBlob childBlob = parcel.readEmbeddedBuffer(
                    _hidl_vec_size * 2,_hidl_blob.handle(),
                    _hidl_offset + 64 + 0 /* offsetof(hidl_vec<T>, mBuffer) */,true /* nullable */);

            UnUploadedIndexesList.clear();
            for (int _hidl_index_0 = 0; _hidl_index_0 < _hidl_vec_size; ++_hidl_index_0) {
                short _hidl_vec_element = childBlob.getInt16(_hidl_index_0 * 2);
                UnUploadedIndexesList.add(_hidl_vec_element);
            }
        }

        // IntervalTime sits at 80, and the uploadURL header fills 88 to 103, which closes the
        // 104-byte slot.
        IntervalTime = _hidl_blob.getInt8(_hidl_offset + 80);
        uploadURL = _hidl_blob.getString(_hidl_offset + 88);
        parcel.readEmbeddedBuffer(
                ((uploadURL.getBytes().length/* size */ + 1) /* size */),
                _hidl_blob.handle(),
                _hidl_offset + 88 + 0 /* offsetof(hidl_string, mBuffer) */,false /* nullable */);

    }

    public final void writeToParcel(HwParcel parcel) {
        // One 104-byte block holds the whole struct inline; strings and vectors are attached to it
        // as child blobs by writeEmbeddedToBlob.
        HwBlob blob = new HwBlob(104 /* size */);

        writeEmbeddedToBlob(blob, 0 /* offset */);

        parcel.writeBuffer(blob);
    }

    public static final void writeVectorToParcel(
            HwParcel parcel, java.util.ArrayList<FileUploadAuthInfoNotify_Struct> _hidl_vec) {
        HwBlob _hidl_blob = new HwBlob(16 /* sizeof(hidl_vec<T>) */);

        {
            int _hidl_vec_size = _hidl_vec.size();
            // The element count goes at offset 8, and mOwnsBuffer at offset 12 is set to false.
            _hidl_blob.putInt32(0 + 8 /* offsetof(hidl_vec<T>, mSize) */, _hidl_vec_size);
            _hidl_blob.putBool(0 + 12 /* offsetof(hidl_vec<T>, mOwnsBuffer) */, false);
            // The child block is sized at 104 bytes per element, so each element's slot starts at
            // index * 104, matching readVectorFromParcel.
            HwBlob childBlob = new HwBlob((int)(_hidl_vec_size * 104));
            for (int _hidl_index_0 = 0; _hidl_index_0 < _hidl_vec_size; ++_hidl_index_0) {
                _hidl_vec.get(_hidl_index_0).writeEmbeddedToBlob(childBlob, _hidl_index_0 * 104);
            }
            // putBlob stores the child block at the header's data offset 0, linking the element
            // array to the vector header.
            _hidl_blob.putBlob(0 /* offsetof(hidl_vec<T>, mBuffer) */, childBlob);
        }

        parcel.writeBuffer(_hidl_blob);
    }

    public final void writeEmbeddedToBlob(
            HwBlob _hidl_blob, long _hidl_offset) {
        _hidl_blob.putInt16(_hidl_offset + 0, ClientID);
        _hidl_blob.putInt8(_hidl_offset + 2, CtrResult);
        // putString places the 16-byte string header at offset 8, the same offset that
        // readEmbeddedFromParcel reads with getString.
        _hidl_blob.putString(_hidl_offset + 8, EventID);
        {
            int _hidl_vec_size = AesKey.size();
            // The vector's count and ownership flag go into its header at 24; the byte elements go
            // into a separate child block of one byte per entry.
            _hidl_blob.putInt32(_hidl_offset + 24 + 8 /* offsetof(hidl_vec<T>, mSize) */, _hidl_vec_size);
            _hidl_blob.putBool(_hidl_offset + 24 + 12 /* offsetof(hidl_vec<T>, mOwnsBuffer) */, false);
            HwBlob childBlob = new HwBlob((int)(_hidl_vec_size * 1));
            for (int _hidl_index_0 = 0; _hidl_index_0 < _hidl_vec_size; ++_hidl_index_0) {
                childBlob.putInt8(_hidl_index_0 * 1, AesKey.get(_hidl_index_0));
            }
            _hidl_blob.putBlob(_hidl_offset + 24 + 0 /* offsetof(hidl_vec<T>, mBuffer) */, childBlob);
        }

        _hidl_blob.putString(_hidl_offset + 40, Token);
        // The two shorts at 56 and 58 are written before the list header at 64, in the same order
        // as the read path.
        _hidl_blob.putInt16(_hidl_offset + 56, SliceSize);
        _hidl_blob.putInt16(_hidl_offset + 58, UnUploadedIndexesCnt);
        {
            int _hidl_vec_size = UnUploadedIndexesList.size();
            _hidl_blob.putInt32(_hidl_offset + 64 + 8 /* offsetof(hidl_vec<T>, mSize) */, _hidl_vec_size);
            _hidl_blob.putBool(_hidl_offset + 64 + 12 /* offsetof(hidl_vec<T>, mOwnsBuffer) */, false);
            // The child block takes two bytes per index, so a list of 5 shorts needs 10 bytes.
            HwBlob childBlob = new HwBlob((int)(_hidl_vec_size * 2));
            for (int _hidl_index_0 = 0; _hidl_index_0 < _hidl_vec_size; ++_hidl_index_0) {
                childBlob.putInt16(_hidl_index_0 * 2, UnUploadedIndexesList.get(_hidl_index_0));
            }
            _hidl_blob.putBlob(_hidl_offset + 64 + 0 /* offsetof(hidl_vec<T>, mBuffer) */, childBlob);
        }

        // IntervalTime and the uploadURL header fill the last used offsets, 80 and 88 to 103, of
        // the 104-byte slot.
        _hidl_blob.putInt8(_hidl_offset + 80, IntervalTime);
        _hidl_blob.putString(_hidl_offset + 88, uploadURL);
    }
}
