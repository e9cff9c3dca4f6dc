/*
 * Describes an item placed at a GeoPoint with a title and a snippet, plus an optional marker
 * Drawable, and can be passed through an Android Parcel. getStateAttributes turns the STATE_* bit
 * flags into Android drawable state arrays, which getMarker(int) and the static setState use to
 * pick or apply the marker image for pressed, selected or focused states. Only the point, title
 * and snippet go into a parcel; the marker is not written, so an item read back from a parcel has
 * none.
 */
package com.sydedex.mapapi.core;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

public class OverlayItem
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new OverlayItemCreator();
  public static final int STATE_FOCUSED = 4;
  public static final int STATE_PRESSED = 1;
  public static final int STATE_SELECTED = 2;
  protected GeoPoint point;
  protected final String snippet;
  protected final String title;
  protected Drawable ventriloMarker;

  public OverlayItem(GeoPoint paramGeoPoint, String paramString1, String paramString2)
  {
    // The point is stored through copy(), so a null point throws NullPointerException before any
    // field is set.
    this.point = paramGeoPoint.copy();
    this.title = paramString1;
    this.snippet = paramString2;
    this.ventriloMarker = null;
  }

  protected OverlayItem(Parcel paramParcel)
  {
    // Reads in the same order that writeToParcel writes: point, title, snippet.
    this.point = ((GeoPoint)paramParcel.readValue(GeoPoint.class.getClassLoader()));
    this.title = paramParcel.readString();
    this.snippet = paramParcel.readString();
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  public final Drawable getMarker()
  {
    return this.ventriloMarker;
  }

  public final Drawable getMarker(int paramInt)
  {
    if (this.ventriloMarker == null)
      return null;
    // Flags of 0 return the current image without changing the marker's state.
    if (paramInt == 0)
      return this.ventriloMarker.getCurrent();
    int[] arrayOfInt1 = getStateAttributes(paramInt);
    int[] arrayOfInt2 = this.ventriloMarker.getState();
    // The old state is saved and restored around the lookup, so the marker looks the same after
    // the call.
    this.ventriloMarker.setState(arrayOfInt1);
    Drawable localDrawable = this.ventriloMarker.getCurrent();
    this.ventriloMarker.setState(arrayOfInt2);
    return localDrawable;
  }

  public static void setState(Drawable paramDrawable, int paramInt)
  {
    int[] arrayOfInt = getStateAttributes(paramInt);
    // Flags of 0 give an empty array, and the drawable's state is then left unchanged.
    if (arrayOfInt.length != 0)
      paramDrawable.setState(arrayOfInt);
  }

  // maps the STATE_* flags to drawable state attributes
  private static int[] getStateAttributes(int paramInt)
  {
    // Room for all three flags, filled in the order pressed, selected, focused and then trimmed.
    // Example: flags 5 (pressed plus focused) give a two-entry array holding the pressed attribute
    // and then the focused attribute.
    int[] arrayOfInt1 = new int[3];
    int i = 0;
    if ((paramInt & 0x1) != 0)
    {
      // android.R.attr.state_pressed
      arrayOfInt1[0] = 16842919;
      i = 0 + 1;
    }
    if ((paramInt & 0x2) != 0)
    {
      // android.R.attr.state_selected
      arrayOfInt1[i] = 16842913;
      i++;
    }
    if ((paramInt & 0x4) != 0)
    {
      // android.R.attr.state_focused
      arrayOfInt1[i] = 16842908;
      i++;
    }
    int[] arrayOfInt2 = new int[i];
    for (int j = 0; j < i; j++)
      arrayOfInt2[j] = arrayOfInt1[j];
    return arrayOfInt2;
  }

  public final String getSnippet()
  {
    return this.snippet;
  }

  public final GeoPoint getPoint()
  {
    return this.point;
  }

  public final void setPoint(GeoPoint paramGeoPoint)
  {
    this.point = paramGeoPoint.copy();
  }

  public final String getTitle()
  {
    return this.title;
  }

  private void setMarker(Drawable paramDrawable)
  {
    this.ventriloMarker = paramDrawable;
    if (this.ventriloMarker != null)
      this.ventriloMarker.setState(new int[0]);
  }

  private String getPointString()
  {
    return this.point.toDisplayString();
  }

  @Override
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeValue(this.point);
    paramParcel.writeString(this.title);
    paramParcel.writeString(this.snippet);
  }
}
