/*
 * Describes one service order with its identifiers, service, description, extension text, penalty,
 * score and an attached ActionMenu, and passes it between components as a Parcelable. The Parcel
 * constructor and writeToParcel handle the same nine fields in the same order, ending with the
 * nested ActionMenu. last_time is not among them, so it is null after a round trip.
 */
package com.velroto.superyellowpage.modelbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.velroto.smartsms.Identify.offline.ActionMenu;

public class OrderStatus implements Parcelable{

    private String uuid;

    private int service_id;

    private String service_name;

    private String order_no;

    /**
     * Held as a boxed Long, so the getter can return null; unboxing that null to a long throws
     * NullPointerException.
     */
    private Long last_time;

    private String describe;

    private String extension;

    private int penalty;

    private int score;

    /**
     * Exposed through getActionMenut and setActionMenu, and nested in the Parcel with
     * writeParcelable, which records the class name so readParcelable can rebuild it.
     */
    private ActionMenu act;

    public OrderStatus() {
    }

    /**
     * Reads strictly in writeToParcel's order. ActionMenu's class loader lets readParcelable find
     * the nested class, and a null act that was written reads back as null.
     */
    protected OrderStatus(Parcel in) {
        uuid = in.readString();
        service_id = in.readInt();
        service_name = in.readString();
        order_no = in.readString();
        describe = in.readString();
        extension = in.readString();
        penalty = in.readInt();
        score = in.readInt();
        act = in.readParcelable(ActionMenu.class.getClassLoader());
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getService_id() {
        return service_id;
    }

    public void setService_id(int service_id) {
        this.service_id = service_id;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public Long getLast_time() {
        return last_time;
    }

    public void setLast_time(Long last_time) {
        this.last_time = last_time;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public int getPenalty() {
        return penalty;
    }

    public void setPenalty(int penalty) {
        this.penalty = penalty;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public ActionMenu getActionMenut() {
        return act;
    }

    public void setActionMenu(ActionMenu act) {
        this.act = act;
    }


    /**
     * createFromParcel delegates to the protected constructor, and newArray only allocates an
     * array of nulls.
     */
    public static final Creator<OrderStatus> CREATOR = new Creator<OrderStatus>() {
        @Override
        public OrderStatus createFromParcel(Parcel in) {
            return new OrderStatus(in);
        }

        @Override
        public OrderStatus[] newArray(int size) {
            return new OrderStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The incoming flags are passed on to the nested ActionMenu, so it is written with the same
     * flags as this object.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeInt(service_id);
        dest.writeString(service_name);
        dest.writeString(order_no);
        dest.writeString(describe);
        dest.writeString(extension);
        dest.writeInt(penalty);
        dest.writeInt(score);
        dest.writeParcelable(act,flags);
    }
}
