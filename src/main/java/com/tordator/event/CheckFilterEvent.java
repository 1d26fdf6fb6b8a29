/*
 * Marker event with no data; its type alone is the message.
 */
package com.tordator.event;

public class CheckFilterEvent {

}
