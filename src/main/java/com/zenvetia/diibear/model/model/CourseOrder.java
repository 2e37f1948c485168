/*
 * One page of orders: a next string plus a list of results. Each ResultsBean holds a creation
 * time, id, status, total price and its products. ResultsBean and its nested OrderProductsBean are
 * Parcelable, so a single order can be passed between components. The outer CourseOrder is not
 * Parcelable, so only individual results can travel this way.
 */
package com.zenvetia.diibear.model.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CourseOrder {

    private String next;
    private List<ResultsBean> results;

    public String getNext() {
        return next;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean implements Parcelable {

        private String created_time;
        private int id;
        /**
         * A single product which, unlike order_products, has a setter. It is parceled alongside
         * the list, so a value set by a caller travels with the order.
         */
        private OrderProductsBean orderProductsBean;
        private List<OrderProductsBean> order_products;
        private int order_status;
        private String total_price;

        public ResultsBean() {
        }

        public String getCreated_time() {
            return created_time;
        }

        public int getId() {
            return id;
        }

        public OrderProductsBean getOrderProductsBean() {
            return orderProductsBean;
        }

        public void setOrderProductsBean(OrderProductsBean orderProductsBean) {
            this.orderProductsBean = orderProductsBean;
        }

        public List<OrderProductsBean> getOrder_products() {
            return order_products;
        }

        public int getOrder_status() {
            return order_status;
        }

        public String getTotal_price() {
            return total_price;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Write order is created_time, id, orderProductsBean, order_products, order_status,
         * total_price. The Parcel constructor must read exactly this sequence, because Parcel data
         * carries no field names.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.created_time);
            dest.writeInt(this.id);
            // A null single product writes a null marker and is read back as null.
            dest.writeParcelable(this.orderProductsBean, flags);
            dest.writeTypedList(this.order_products);
            dest.writeInt(this.order_status);
            // total_price is kept as a string, so no rounding or arithmetic happens here.
            dest.writeString(this.total_price);
        }

        protected ResultsBean(Parcel in) {
            this.created_time = in.readString();
            this.id = in.readInt();
            // Uses OrderProductsBean's class loader so the class name stored in the Parcel can be
            // resolved.
            this.orderProductsBean = in.readParcelable(OrderProductsBean.class.getClassLoader());
            this.order_products = in.createTypedArrayList(OrderProductsBean.CREATOR);
            this.order_status = in.readInt();
            this.total_price = in.readString();
        }

        public static final Creator<ResultsBean> CREATOR = new Creator<ResultsBean>() {
            @Override
            public ResultsBean createFromParcel(Parcel source) {
                return new ResultsBean(source);
            }

            @Override
            public ResultsBean[] newArray(int size) {
                return new ResultsBean[size];
            }
        };

        /**
         * Product cover and name, parceled as two strings in that order.
         */
        public static class OrderProductsBean implements Parcelable {

            private String cover;
            private String name;

            public OrderProductsBean() {
            }

            public String getCover() {
                return cover;
            }

            public String getName() {
                return name;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.cover);
                dest.writeString(this.name);
            }

            protected OrderProductsBean(Parcel in) {
                this.cover = in.readString();
                this.name = in.readString();
            }

            public static final Creator<OrderProductsBean> CREATOR = new Creator<OrderProductsBean>() {
                @Override
                public OrderProductsBean createFromParcel(Parcel source) {
                    return new OrderProductsBean(source);
                }

                @Override
                public OrderProductsBean[] newArray(int size) {
                    return new OrderProductsBean[size];
                }
            };
        }
    }
}
