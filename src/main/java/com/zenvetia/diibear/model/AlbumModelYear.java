/*
 * Groups the AlbumModel entries that belong to one integer year and makes the group Parcelable.
 * The year is written first and the album list second, and the Parcel constructor reads them back
 * in that order through AlbumModel.CREATOR.
 */
package com.zenvetia.diibear.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AlbumModelYear implements Parcelable {
  private int year;
  /**
   * Starts as an empty list, so a new instance never returns null here until setAlbums stores one.
   */
  private List<AlbumModel> albums = new ArrayList<>();

  public AlbumModelYear() {
  }

  public int getYear() {
    return year;
  }

  public void setYear(int year) {
    this.year = year;
  }

  public List<AlbumModel> getAlbums() {
    return albums;
  }

  public void setAlbums(List<AlbumModel> albums) {
    this.albums = albums;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.year);
    dest.writeTypedList(this.albums);
  }

  protected AlbumModelYear(Parcel in) {
    this.year = in.readInt();
    this.albums = in.createTypedArrayList(AlbumModel.CREATOR);
  }

  public static final Creator<AlbumModelYear> CREATOR = new Creator<AlbumModelYear>() {
    @Override
    public AlbumModelYear createFromParcel(Parcel source) {
      return new AlbumModelYear(source);
    }

    @Override
    public AlbumModelYear[] newArray(int size) {
      return new AlbumModelYear[size];
    }
  };
}
