/*
 * Pairs a possibly null name with its progress data.
 */
package app.work.state

import work.ProgressData

class NameProgress(val name: String?, val progress: ProgressData)
