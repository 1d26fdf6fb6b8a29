/*
 * Gives a list of Trend objects its own concrete type, with no added behavior.
 */
package com.tordator.api.dto;

import java.util.ArrayList;

public class TrendBundle extends ArrayList<Trend> {

}
