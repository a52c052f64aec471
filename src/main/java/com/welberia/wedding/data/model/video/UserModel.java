/*
 * Declares an empty model type with no fields or behaviour of its own.
 */
package com.welberia.wedding.data.model.video;

public class UserModel {
}
