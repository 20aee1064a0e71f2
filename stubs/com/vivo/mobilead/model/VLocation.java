// Stand-in for the vivo ad SDK's location value; nothing in the project fills it.
package com.vivo.mobilead.model;

public class VLocation {
}
