/*
 * Plain data holder for one record. Week, record date, class time and date are strings; the flags,
 * type, id and status are ints. Each field is exposed through a getter and setter with no
 * validation or conversion.
 */
package com.zenvetia.diibear.model;

public class SignedRecord {
   private String week;
   private int sign_in;
   private String record_on;
   private String class_time;
   private String date;
   /**
    * An int rather than a boolean, so callers compare it numerically.
    */
   private int is_try_class;
   private int type;
   private int id;
   /**
    * An int code, unlike the strings around it; its values are not interpreted anywhere in this
    * class.
    */
   private int apply_status;

   public String getWeek() {
      return week;
   }

   public void setWeek(String week) {
      this.week = week;
   }

   public int getSign_in() {
      return sign_in;
   }

   public void setSign_in(int sign_in) {
      this.sign_in = sign_in;
   }

   public String getRecord_on() {
      return record_on;
   }

   public void setRecord_on(String record_on) {
      this.record_on = record_on;
   }

   public String getClass_time() {
      return class_time;
   }

   public void setClass_time(String class_time) {
      this.class_time = class_time;
   }

   public String getDate() {
      return date;
   }

   public void setDate(String date) {
      this.date = date;
   }

   public int getIs_try_class() {
      return is_try_class;
   }

   public void setIs_try_class(int is_try_class) {
      this.is_try_class = is_try_class;
   }

   public int getType() {
      return type;
   }

   public void setType(int type) {
      this.type = type;
   }

   public int getId() {
      return id;
   }

   public void setId(int id) {
      this.id = id;
   }

   public int getApply_status() {
      return apply_status;
   }

   public void setApply_status(int apply_status) {
      this.apply_status = apply_status;
   }
}
