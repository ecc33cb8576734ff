package com.aldaren.transdevconnect.model;

/**
 * A network ("Aldaren") login, as handed to AldarenLoginModel. The credentials themselves are
 * kept in LoginRepo.
 */
public class AldarenLogin {
}
