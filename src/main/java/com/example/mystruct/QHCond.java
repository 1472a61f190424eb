/*
 * An empty class with no fields or methods of its own.
 */
package com.example.mystruct;

public class QHCond {
}
