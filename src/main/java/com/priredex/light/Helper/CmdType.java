/*
 * Names which group operation, if any, a pending light command is for.
 */
package com.priredex.light.Helper;

public enum CmdType {
    NONE, ADD_LIGHT_TO_GROUP, REMOVE_LIGHT_FROM_GROUP;


}
