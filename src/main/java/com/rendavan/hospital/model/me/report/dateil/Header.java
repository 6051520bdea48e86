/*
 * Empty type with no fields; a Response header carries no data.
 */
package com.rendavan.hospital.model.me.report.dateil;

public class Header {
}
