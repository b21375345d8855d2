/*
 * Declares an empty model class with no fields or methods of its own.
 */
package com.alratia.robot.model;

public class WwaPtzInfo {
}
