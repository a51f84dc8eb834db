package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import common.ParcelWriter;
import safeparcel.ParcelableBase;

/**
 * A name and an int count, written as fields 1 and 2 inside one header block.
 */
public final class StringIntPair extends ParcelableBase {

  public static final Parcelable.Creator<StringIntPair> CREATOR = new StringIntPairCreator();

  public final String name;

  public final int count;

  public StringIntPair(String name, int count) {
    this.name = name;
    this.count = count;
  }

  @Override // android.os.Parcelable
  public final void writeToParcel(Parcel parcel, int flags) {
    int beginHeader = ParcelWriter.beginHeader(parcel, 20293);
    ParcelWriter.writeString(parcel, 1, this.name, false);
    // The int is written by hand rather than through ParcelWriter. The header constant and the
    // value form one field and must stay adjacent.
    int value = this.count;
    // Field header for id 2 followed by the int value
    parcel.writeInt(262146);
    parcel.writeInt(value);
    ParcelWriter.finishHeader(parcel, beginHeader);
  }
}
