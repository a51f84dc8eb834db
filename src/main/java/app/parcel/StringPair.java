package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import common.ParcelWriter;
import safeparcel.ParcelableBase;

/**
 * Two strings that are always written together as fields 1 and 2 inside one header block.
 */
public final class StringPair extends ParcelableBase {

  public static final Parcelable.Creator<StringPair> CREATOR = new StringPairCreator();

  public final String first;

  public final String second;

  public StringPair(String first, String second) {
    this.first = first;
    this.second = second;
  }

  @Override // android.os.Parcelable
  public final void writeToParcel(Parcel parcel, int flags) {
    // Every field write sits between beginHeader and finishHeader, which receives the position
    // that beginHeader returned.
    int beginHeader = ParcelWriter.beginHeader(parcel, 20293);
    ParcelWriter.writeString(parcel, 1, this.first, false);
    ParcelWriter.writeString(parcel, 2, this.second, false);
    ParcelWriter.finishHeader(parcel, beginHeader);
  }
}
