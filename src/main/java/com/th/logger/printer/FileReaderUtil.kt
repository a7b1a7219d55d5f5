/*
 * Reads a text file into one string, adding a newline after every line.
 */
package com.th.logger.printer

import java.io.File
import java.io.FileReader

object FileReaderUtil {
	fun readFile(file: File): String {
		val str = StringBuilder()
		val fileReader = FileReader(file)
		fileReader. readLines(). forEach {
			str.append(it)
			str.append('\n')
		}
		fileReader.close()
		return str.toString()
	}
}
