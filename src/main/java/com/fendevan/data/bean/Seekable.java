/*
 * Contract for objects that expose a begin and an end position.
 */
package com.fendevan.data.bean;

public interface Seekable {

  long getBegin();

  long getEnd();
}
