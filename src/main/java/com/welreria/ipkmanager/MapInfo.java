package com.welreria.ipkmanager;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Map widget data for the cluster: the road ahead, the next turn and what remains of the route.
 */
public class MapInfo implements Parcelable {
	private String mRoadName;
	private int mTurnType;
	private int mTurnDistance;
	private int mRemainDistance;
	private int mRemainTime;

	public MapInfo() {
	}

	public MapInfo(String roadName, int turnType, int turnDistance, int remainDistance, int remainTime) {
		mRoadName = roadName;
		mTurnType = turnType;
		mTurnDistance = turnDistance;
		mRemainDistance = remainDistance;
		mRemainTime = remainTime;
	}

	public MapInfo(Parcel in) {
		readFromParcel(in);
	}

	public void readFromParcel(Parcel in) {
		mRoadName = in.readString();
		mTurnType = in.readInt();
		mTurnDistance = in.readInt();
		mRemainDistance = in.readInt();
		mRemainTime = in.readInt();
	}

	public String getRoadName() {
		return mRoadName;
	}

	public int getTurnType() {
		return mTurnType;
	}

	/** Metres to the next turn. */
	public int getTurnDistance() {
		return mTurnDistance;
	}

	/** Metres left on the route. */
	public int getRemainDistance() {
		return mRemainDistance;
	}

	/** Seconds left on the route. */
	public int getRemainTime() {
		return mRemainTime;
	}

	public static final Parcelable.Creator<MapInfo> CREATOR
	= new Parcelable.Creator<MapInfo>() {
		public MapInfo createFromParcel(Parcel in) {
			return new MapInfo(in);
		}

		public MapInfo[] newArray(int size) {
			return new MapInfo[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mRoadName);
		dest.writeInt(mTurnType);
		dest.writeInt(mTurnDistance);
		dest.writeInt(mRemainDistance);
		dest.writeInt(mRemainTime);
	}
}
