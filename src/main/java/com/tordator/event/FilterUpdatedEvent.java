/*
 * Marker event with no fields; receivers react to its type.
 */
package com.tordator.event;

public class FilterUpdatedEvent {

}
