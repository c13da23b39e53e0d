/*
 * Carries an integer id and an optional byte array across Android Parcels, writing the id, then a
 * length, then the bytes, and reading them back in that order. A null or empty array is written as
 * length zero. toString shows the id and each byte in hex.
 */
package com.welreria.ipkmanager;

import android.os.Parcel;
import android.os.Parcelable;

public class IpkInfo implements Parcelable {
	private int mId;
	private byte[] mData; 
	
	public IpkInfo() {
	}
	
	public IpkInfo(int id, byte[] data) {
		mId = id;
		mData = data;
	}
    
	public IpkInfo(Parcel in) {
		readFromParcel(in);
	}
	
	public void readFromParcel(Parcel in) {
		mId = in.readInt();
		// Length prefix from writeToParcel; zero skips the read, so an object built from a Parcel
		// keeps a null array.
		int data_len = in.readInt();
		if (data_len > 0) {
			mData = new byte[data_len];
			in.readByteArray(mData);
		}
	}

	public int getInfoId() {
		return mId;
	}
	
	public byte[] getInfoData() {
		return mData;
	}
	
    public static final Parcelable.Creator<IpkInfo> CREATOR
    = new Parcelable.Creator<IpkInfo>() {
        public IpkInfo createFromParcel(Parcel in) {
            return new IpkInfo(in);
        }

        public IpkInfo[] newArray(int size) {
            return new IpkInfo[size];
        }
    };

	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Field order must match readFromParcel: id, length, then bytes.
		dest.writeInt(mId);
		if (mData == null) {
			dest.writeInt(0);
		} else {
			dest.writeInt(mData.length);
			dest.writeByteArray(mData);
		}
	}

	@Override
    public String toString ()
    {
        StringBuilder     b = new StringBuilder ();

        b.append ("IpkInfo{");
        b.append (", id=").append(Integer.toHexString(mId));
        if (mData != null) {
            b.append(", dataLength=").append(mData.length);
            b.append(", data[]=");
            for(int i=0;i<mData.length;i++) {
                // Masking drops sign extension, so byte -1 prints as ff rather than ffffffff.
                int hex = (mData[i] & 0x000000ff);
                b.append(" "+Integer.toHexString(hex));
            }
        }
        b.append ("}");

        return b.toString ();
    }
}
