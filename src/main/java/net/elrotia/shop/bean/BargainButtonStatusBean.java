/*
 * Button labels. state2, state4 and state5 are all "Share", so a label alone cannot tell them
 * apart.
 */
package net.elrotia.shop.bean;

public interface BargainButtonStatusBean {
  String state1 = "Continue";
  String state2 = "Share";
  String state3 = "Reapply";
  String state4 = "Share";
  String state5 = "Share";
  String state6 = "Review";
  String state8 = "End";
}
